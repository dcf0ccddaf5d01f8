/*
 * Stand-in for the JLog logging library (com.jiongbull:jlog, not served by Maven Central): the called members
 * write to android.util.Log under the tag given, or "JLog".
 */
package com.jiongbull.jlog;

import android.content.Context;
import android.util.Log;

/**
 * The context is ignored and nothing is written to files, and json logs its text unchanged,
 * whereas the library can save logs to files and indents JSON before printing.
 */
public class JLog {

    private static final String DEFAULT_TAG = "JLog";
    private static boolean debug = true;

    public static void init(Context context, boolean isDebug) {
        debug = isDebug;
    }

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (debug) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (debug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(DEFAULT_TAG, String.valueOf(msg), tr);
    }

    public static void e(Throwable tr) {
        Log.e(DEFAULT_TAG, "", tr);
    }

    public static void e(Throwable tr, String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg), tr);
    }

    public static void e(String tag, Throwable tr, String msg) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void json(String json) {
        json(DEFAULT_TAG, json);
    }

    public static void json(String tag, String json) {
        d(tag, json);
    }
}
