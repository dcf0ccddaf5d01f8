/*
 * Converts dp and sp to whole pixels with the display's density and font scale. Adding 0.5 before
 * the cast rounds: 3dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package net.jallarex.health.util;

import android.content.Context;

/**
 * dp、sp 与 px 的换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
