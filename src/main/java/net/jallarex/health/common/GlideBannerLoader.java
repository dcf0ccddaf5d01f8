/*
 * Plugs Glide into the banner widget's ImageLoader contract and loads each banner path into its
 * ImageView.
 */
package net.jallarex.health.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import net.jallarex.health.widght.banner.loader.ImageLoader;

/**
 * Banner加载图片
 */
public class GlideBannerLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A call from any other thread returns without loading, so the view keeps what it showed
        // before.
        if (Util.isOnMainThread()) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
