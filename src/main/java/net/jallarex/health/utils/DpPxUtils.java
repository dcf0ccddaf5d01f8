/*
 * Converts dp to whole pixels by display density. Adding 0.5 before the cast rounds to the nearest
 * pixel.
 */
package net.jallarex.health.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DpPxUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
