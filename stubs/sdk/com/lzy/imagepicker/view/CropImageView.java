/*
 * Stand-in for lzy ImagePicker (not served by Maven Central): the image view of the crop screen,
 * with the shape of its crop frame.
 */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }
}
