/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's DensityUtil (see com.hyphenate.EMCallBack): dp and
 * sp to pixels with the display metrics of the given context.
 */
package com.hyphenate.util;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
