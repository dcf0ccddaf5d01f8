/*
 * Gets a content Uri for a file through FileProvider and builds an image-capture Intent that
 * writes the photo to a given Uri. Together they let a camera app save into a file of this app.
 */
package net.jallarex.health.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照等系统 Intent
 */
public class IntentUtils {

    /**
     * 文件的 content:// 地址，交给相机等其他应用写入
     */
    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus a fixed suffix. It must match a FileProvider
        // authority declared for the app, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".imagepicker.provider", file);
    }

    /**
     * 拍照，照片写到 outUri
     */
    public static Intent getCaptureIntent(Uri outUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // Grants the receiving app read and write access to outUri; without write access it cannot
        // save the photo to a content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
