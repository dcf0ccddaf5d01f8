/*
 * Stand-in for the Daguerre image picker (not served by Maven Central): hands the choice to the
 * system's picker (which draws its own thumbnails, so the ImageLoader is kept but not used) and reads
 * the chosen files back as paths.
 */
package com.jay.daguerre;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.jay.daguerre.provider.ImageLoader;

import java.util.ArrayList;

/**
 * The system picker enforces no count: maxSelectable only turns multiple choice on or off, unlike
 * Daguerre's own picker, which stops at the maximum.
 */
public class Daguerre {
    private static Context appContext;
    private int mimeType;
    private int maxSelectable = 1;
    private ImageLoader imageLoader;

    private Daguerre(FragmentActivity activity) {
        appContext = activity.getApplicationContext();
    }

    public static Daguerre with(FragmentActivity activity) {
        return new Daguerre(activity);
    }

    /** 1: pictures only. */
    public Daguerre mimeType(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public Daguerre setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Daguerre maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public Intent getIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == 1 ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        return intent;
    }

    /** The paths of the chosen files. */
    public static ArrayList<String> obtainResultSet(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                paths.add(path(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            paths.add(path(data.getData()));
        }
        return paths;
    }

    private static String path(Uri uri) {
        if ("content".equals(uri.getScheme()) && appContext != null) {
            Cursor c = appContext.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        return c.getString(0);
                    }
                } finally {
                    c.close();
                }
            }
        }
        return uri.getPath();
    }
}
