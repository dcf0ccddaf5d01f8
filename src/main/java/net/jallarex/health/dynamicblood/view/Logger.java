/*
 * Writes error and warning messages to the Android log, all under the single tag health.
 */
package net.jallarex.health.dynamicblood.view;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "health";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
