/*
 * Reports the size of Glide's photo cache folder and clears Glide's caches. getCacheSize walks
 * that folder recursively and formats the byte total. clearImageAllCache posts the memory clear to
 * the main thread and clears the disk cache on the calling thread. The single shared instance
 * holds no state.
 */
package net.jallarex.health.utils;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

import net.jallarex.health.base.STApplication;

/**
 * 图片缓存 (Glide 的磁盘缓存)：大小和清除
 */
public class ImageCatchUtil {

    private static final ImageCatchUtil INSTANCE = new ImageCatchUtil();

    public static ImageCatchUtil getInstance() {
        return INSTANCE;
    }

    private File cacheDir() {
        return Glide.getPhotoCacheDir(STApplication.getInstance());
    }

    /**
     * 缓存大小，如 "1.25MB"
     */
    public String getCacheSize() {
        // The unit follows the size: 512 gives "512B", 1536 gives "1.50KB" and 1048576 gives
        // "1.00MB". Locale.US keeps the dot as the decimal separator.
        double size = folderSize(cacheDir());
        if (size < 1024) {
            return String.format(Locale.US, "%.0fB", size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024 / 1024);
    }

    /**
     * 清除内存和磁盘上的图片缓存 (在工作线程调用：内存缓存在主线程清除，磁盘缓存在返回前清除)
     */
    public void clearImageAllCache() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(STApplication.getInstance()).clearMemory();
            }
        });
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the post
        // above and the direct call here. The memory clear may run after this method returns.
        Glide.get(STApplication.getInstance()).clearDiskCache();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            // A missing path counts as 0, and so does a folder whose listing returns null.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
