/*
 * A wait dialog that is the WaitLayout of common under a second name; its longer constructor
 * passes the back-key setting on and then sets whether a touch outside closes it.
 */
package net.jallarex.health.dialog;

import android.content.Context;

import net.jallarex.health.common.WaitLayout;

/**
 * 旧页面的等待对话框，即 common.WaitLayout
 */
public class WaitLayer extends WaitLayout {

    public WaitLayer(Context context) {
        super(context);
    }

    /**
     * @param cancelable             返回键能否关闭
     * @param canceledOnTouchOutside 点对话框外能否关闭
     */
    public WaitLayer(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
