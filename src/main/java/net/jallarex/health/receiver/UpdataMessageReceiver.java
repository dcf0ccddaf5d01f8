/*
 * Declares the two action strings for an update-message broadcast and a read-message broadcast,
 * and a receiver whose onReceive does nothing with the broadcasts it gets.
 */
package net.jallarex.health.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdataMessageReceiver extends BroadcastReceiver {

	public final static String UPDATA_MESSAGE = "net.jallarex.health.receiver.updata_message";
	public final static String READ_MESSAGE = "net.jallarex.health.receiver.read_message";

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
