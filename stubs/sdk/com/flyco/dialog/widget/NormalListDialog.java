/*
 * Stand-in for FlycoDialog (not served by Maven Central): a centred dialog with a coloured title
 * over the given rows (see BaseListDialog).
 */
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseListDialog;

public class NormalListDialog extends BaseListDialog<NormalListDialog> {

    public NormalListDialog(Context context, String[] items) {
        super(context, items);
        widthScale(0.8f);
        mTitle = "提示";
    }

    public NormalListDialog titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return this;
    }
}
