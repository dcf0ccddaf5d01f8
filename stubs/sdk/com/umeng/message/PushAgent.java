/*
 * Stand-in for Umeng push (com.umeng.message.PushAgent; the served push SDK needs Umeng's cloud and native
 * libraries): a plain push stand-in that registers nothing and receives nothing.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
