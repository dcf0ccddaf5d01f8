/*
 * Brings the app to its CGM screen when the broadcast fires, choosing a route by process and
 * foreground state. If the process is dead, or alive but in the background, it starts the
 * package's launch intent in a new task with a bundle under "cgm_bundle" whose "name" is "CGM". If
 * the app is in the foreground, it either rebuilds a MainActivity → CGM2Activity back stack when
 * StackUtil's activity stack is empty, or opens CGM2Activity from the current activity unless that
 * activity already is one.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.cgm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import net.jallarex.health.base.STApplication;
import net.jallarex.health.intelligentdevice.dynamicblood.activity.CGM2Activity;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.utils.StackUtil;
import net.jallarex.health.utils.SystemUtils;

public class CGMReceiver extends BroadcastReceiver {

    /**
    	 * 打开app，比如跳转到activity中
    	 */
        @Override
        public void onReceive(Context context, Intent intent) {
        	

            if (SystemUtils.isAppAlive(context, "net.jallarex.health")) {
            	
            	// Foreground is checked on the application instance, not the receiver's context;
            	// an alive but backgrounded app is relaunched exactly like a dead one.
            	if(!SystemUtils.isForeground(STApplication.getInstance())){
            		PackageManager packageManager = context.getPackageManager();
                    Intent intent1 = packageManager.getLaunchIntentForPackage("net.jallarex.health");
                    // The receiver's context is not an Activity, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle args = new Bundle();
            		args.putString("name", "CGM");
                    intent1.putExtra("cgm_bundle", args);
                    context.startActivity(intent1);
            	}else{
	                if(StackUtil.getIns().getActivityStack().empty()){  //Activity栈为空时，将Activity加载到栈中
	                	 Log.i("NotificationReceiver", "the app process is alive");
		                Intent intent1 = new Intent(context, MainActivity.class);
		    			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    			// startActivities puts MainActivity underneath CGM2Activity, so pressing
		    			// back from the CGM screen lands on the main screen.
		    			context.startActivities(new Intent[] {intent1, new Intent(context, CGM2Activity.class)});	    					                
	                }else{ 
	                	Activity activity = StackUtil.getIns().current();
	                	// Returning here keeps a second CGM2Activity from stacking on top of the
	                	// one already shown.
	                	if (activity instanceof CGM2Activity)return;
	                	activity.startActivity(new Intent(activity, CGM2Activity.class)); //正常打开Activity   	
	                }
            	}	                       	              	
            } else {
                // start main activity
                Log.i("NotificationReceiver", "the app process is dead");
                // The launch intent carries the same "cgm_bundle" extras as the background branch,
                // so the launched activity sees the same request either way.
                PackageManager packageManager = context.getPackageManager();
                Intent intent1 = packageManager.getLaunchIntentForPackage("net.jallarex.health");
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle args = new Bundle();
        		args.putString("name", "CGM");
                intent1.putExtra("cgm_bundle", args);
                context.startActivity(intent1);
            }

        }
}
