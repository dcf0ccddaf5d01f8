/*
 * Handles Umeng push deliveries. onMessage parses the JSON body into a UMessage, reports it to
 * Umeng tracking and posts local notifications. For messages naming a doctor, it also flags unread
 * chat in preferences and broadcasts an update. It then re-sends the raw body, id and task_id to
 * the handler action inside this app's own package. send and showNotification both post under
 * notification id 103, so the second call replaces the first.
 */
package net.jallarex.health.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.R;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengMessageService extends UmengBaseIntentService {
    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        LogUtils.e("umeng推送,接收到了推送消息");
        try {
            String message = intent.getStringExtra("body");
            // A body that is not valid JSON throws JSONException here, which skips everything
            // below, including the notifications and the forwarding.
            UMessage msg = new UMessage(new JSONObject(message));
            UTrack.getInstance(context).trackMsgClick(msg);
            LogUtils.e("umeng,message="+message);
            LogUtils.e("custom=" + msg.custom);
            LogUtils.e("title=" + msg.title);
            LogUtils.e("text=" + msg.text);
            String account=msg.extra.get("ACCOUNT");
            String DOCTORID=msg.extra.get("DOCTORID");
            String UNREAD=msg.extra.get("UNREAD");
             send(msg);
             showNotification(context,msg,new Intent(getApplication(), LoginActivity.class));//自定义的通知
            // Only a message whose extra carries a DOCTORID passes StringUtils.isNull. Such a
            // message sets the NewMessage flag and notifies receivers of the updata_message
            // action.
            if (!StringUtils.isNull(DOCTORID)){
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance("not_read_message_suitang", context);
                sp.putBoolean("NewMessage",true);
                Intent in = new Intent("net.jallarex.health.receiver.updata_message");
                context.sendBroadcast(in);
                Log.d("umeng", "推送发送了广播");
            }
            try {
                LogUtils.e("进入友盟消息推送");
                String body = intent.getStringExtra("body");
                String id = intent.getStringExtra("id");
                String taskId = intent.getStringExtra("task_id");
                Intent in = new Intent();
                in.setAction("com.umeng.message.message.handler.action");
                in.putExtra("body", body);
                in.putExtra("id", id);
                in.putExtra("task_id", taskId);
                // setPackage limits delivery to components of this app.
                in.setPackage(context.getPackageName());
                context.startService(in);
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text null, so the log
                // call always receives a string.
                Log.e("umeng", String.valueOf(e.getMessage()), e);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a notification with the message title and text in its extras and the given intent as
     * its tap target, then posts it under id 103.
     */
    public void showNotification(Context context, UMessage msg, Intent intent)
    {
        LogUtils.e("自定义通知1");
        // 获取NotificationManager实例
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 实例化Notification
        Notification mNotification = new Notification(R.drawable.ic_launcher, "通知",
                System.currentTimeMillis());
        // FLAG_AUTO_CANCEL表明当通知被用户点击时，通知将被清除。
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.extras.putCharSequence(Notification.EXTRA_TITLE, msg.title);
        mNotification.extras.putCharSequence(Notification.EXTRA_TEXT, msg.text);

        // Request code 0 with flags 0 makes Android reuse an existing matching PendingIntent as it
        // is, without updating its extras.
        mNotification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        mNotificationManager.notify(103, mNotification);
    }

    /**
     * Posts a bare notification with no title or text that opens MainActivity when tapped.
     */
    public void send(UMessage msg){
        LogUtils.e("自定义通知2");
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        Notification n = new Notification(R.drawable.ic_launcher, "通知", System.currentTimeMillis());

        Intent intent = new Intent(this, MainActivity.class);
        n.contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        // Same id as showNotification, which replaces this one with the message's title and text.
        nm.notify(103, n);
    }
}
