/*
 * Stand-in for Umeng push (com.umeng.message.UmengBaseIntentService; the served push SDK needs Umeng's cloud and
 * native libraries): the service a push message is handed to; an intent it is started with goes to onMessage.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    protected void onMessage(Context context, Intent intent) {
    }
}
