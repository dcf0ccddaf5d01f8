package net.jallarex.health.widght.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Draws one banner image (a URL, path or resource the app hands to Banner.setImages) into its page.
 */
public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
