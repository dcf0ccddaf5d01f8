/*
 * Serves the image picker's thumbnail and preview requests through Glide. The path's prefix
 * decides between a remote URL and a local file, and one default drawable serves as both the
 * placeholder and the error image.
 */
package net.jallarex.health.common;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import net.jallarex.health.R;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Any path starting with "http", including "https", goes to Glide as a URL string;
        // anything else, such as "/sdcard/a.jpg", is wrapped as a file Uri.
        if (path.startsWith("http")) {
            // RESULT keeps the final transformed image in Glide's disk cache rather than the
            // original source data.
            Glide.with(activity)                             //配置上下文
                    .load(path)                                      //设置图片路径
                    .error(R.drawable.ic_default_image)              //设置错误图片
                    .placeholder(R.drawable.ic_default_image)        //设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        } else {
            Glide.with(activity)                             //配置上下文
                    .load(Uri.fromFile(new File(path)))      //设置图片路径
                    .error(R.drawable.ic_default_image)              //设置错误图片
                    .placeholder(R.drawable.ic_default_image)        //设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }
    }


    /**
     * Builds the same request as displayImage, so previews get the same URL-or-file choice,
     * fallback drawable and cache policy.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        if (path.startsWith("http")) {
            Glide.with(activity)                             //配置上下文
                    .load(path)                                      //设置图片路径
                    .error(R.drawable.ic_default_image)              //设置错误图片
                    .placeholder(R.drawable.ic_default_image)        //设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        } else {
            Glide.with(activity)                             //配置上下文
                    .load(Uri.fromFile(new File(path)))      //设置图片路径
                    .error(R.drawable.ic_default_image)              //设置错误图片
                    .placeholder(R.drawable.ic_default_image)        //设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }
    }

    /**
     * Returns without clearing anything, so images stay in Glide's caches after the picker calls
     * this.
     */
    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }

}
