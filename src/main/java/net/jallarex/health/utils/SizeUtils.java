/*
 * Converts dp to whole pixels by display density. Adding 0.5 before the cast rounds to the nearest
 * pixel.
 */
package net.jallarex.health.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
