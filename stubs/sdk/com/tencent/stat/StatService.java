/*
 * Stand-in for Tencent MTA analytics (com.tencent.stat; not served by Maven Central): a plain analytics stand-in
 * that reports nothing.
 */
package com.tencent.stat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
