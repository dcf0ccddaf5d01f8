/*
 * Stand-in for FlycoDialog (not served by Maven Central): a material-looking alert dialog with a
 * title, content and buttons (see BaseAlertDialog), the buttons set to the right.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
        mTitleTextSize = 22;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        mTvContent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mLlBtns.setGravity(Gravity.END);
    }
}
