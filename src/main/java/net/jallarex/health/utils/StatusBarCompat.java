/*
 * Makes the status bar translucent by adding the window flag, so the activity's content is laid
 * out behind the bar.
 */
package net.jallarex.health.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏半透明
 */
public class StatusBarCompat {

    public static void translucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
