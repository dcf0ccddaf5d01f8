/*
 * Stand-in for FlycoDialog (not served by Maven Central): an alert dialog with a title, content and
 * buttons (see BaseAlertDialog); STYLE_ONE puts the title on the left above a line, STYLE_TWO
 * centres title and content.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private int mStyle = STYLE_ONE;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        if (mStyle == STYLE_TWO) {
            mTvTitle.setGravity(Gravity.CENTER);
            mTvContent.setGravity(Gravity.CENTER);
            mTvTitle.setBackground(null);
        } else {
            mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
            mTvTitle.setTextColor(Color.parseColor("#61AEDC"));
        }
    }
}
