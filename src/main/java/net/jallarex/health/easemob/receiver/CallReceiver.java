/*
 * Receives call broadcasts. Only when the chat helper reports a logged-in user does it read the
 * "from" and "type" extras and log the incoming call; no other action is taken.
 */
package net.jallarex.health.easemob.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.util.EMLog;

import net.jallarex.health.easemob.DemoHXSDKHelper;

public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DemoHXSDKHelper.getInstance().isLogined()) {
            String from = intent.getStringExtra("from");
            String type = intent.getStringExtra("type");
            EMLog.d("CallReceiver", "app received a incoming call");

        }
    }
}
