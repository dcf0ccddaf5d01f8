/*
 * Stand-in for the Daguerre image picker (not served by Maven Central): how the picker would draw its
 * thumbnails.
 */
package com.jay.daguerre.provider;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, String imagePath, boolean hasAnimation, boolean hasShadow);

    void loadPreviewImage(Context context, ImageView imageView, String imagePath, boolean hasAnimation, boolean hasShadow);

    void loadAlbumImage(Context context, ImageView imageView, String imagePath);
}
