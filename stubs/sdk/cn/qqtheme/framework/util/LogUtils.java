/*
 * Stand-in for AndroidPicker's LogUtils (not served by Maven Central): writes to the Android log.
 */
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "AndroidPicker";

    private LogUtils() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
