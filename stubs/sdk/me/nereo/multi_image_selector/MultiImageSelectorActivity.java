/*
 * Stand-in for MultiImageSelector (me.nereo.multi_image_selector; not served by Maven Central): hands the choice
 * over to the system image picker and returns the picked image's file path in "select_result".
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // This stub ignores every extra of the launching intent and returns at most one path,
            // while MultiImageSelector shows its own grid, can offer the camera and allows several
            // picks.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> result = new ArrayList<String>();
        result.add(path(data.getData()));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        finish();
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.toString();
        }
        String path = cursor.moveToFirst() ? cursor.getString(0) : uri.toString();
        cursor.close();
        return path;
    }
}
