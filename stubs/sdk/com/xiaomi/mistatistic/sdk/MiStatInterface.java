/*
 * Stand-in for Xiaomi MiStat analytics (com.xiaomi.mistatistic.sdk; not served by Maven Central): a plain analytics
 * stand-in that reports nothing.
 */
package com.xiaomi.mistatistic.sdk;

import android.app.Activity;

public class MiStatInterface {

    public static void recordPageStart(Activity activity, String pageName) {
    }

    public static void recordPageEnd() {
    }
}
