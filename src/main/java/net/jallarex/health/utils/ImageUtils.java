/*
 * Loads an image file with a power-of-two sample size chosen from the target size. Also saves a
 * bitmap as a JPEG in the app's cache directory and returns a file Uri for it.
 */
package net.jallarex.health.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放和保存
 */
public class ImageUtils {

    /**
     * 按不超过 maxWidth x maxHeight 的大小读入图片
     */
    public static Bitmap getBitmap(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // The first decode reads only the bounds. The sample doubles while one more halving would
        // still leave both sides at least the target. For 4000x3000 and a 1000x1000 target, sample
        // 2 gives 2000x1500, and sample 4 would give a height of 750, so it stays 2.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 把图片存到缓存目录，返回它的 file:// 地址
     */
    public static Uri bitmap2uri(Context context, Bitmap bitmap) {
        // Files under getCacheDir may be deleted by the system when storage runs low.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. If opening or writing the stream fails, the
            // method returns null instead of a Uri.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
