/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), an analytics service: it reports nothing. The served
 * mtj-sdk jar fails bytecode verification under Robolectric (VerifyError in onResume).
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setAppKey(String appKey) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
