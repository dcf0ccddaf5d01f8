/*
 * Holds a single process-wide object that listens to Rong IM connection-status changes and logs
 * each state. init builds it once, and its constructor registers it as the connection listener, so
 * getInstance returns null until init has run. When the account is kicked offline by another
 * client it opens MainActivity with a login-state extra, and when the token is rejected it
 * reconnects with the token kept in UserInfo. onReceived looks at contact-notification operations
 * and returns false for every message.
 */
package net.jallarex.health.rongim;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;

import net.jallarex.health.base.Constant;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.LogUtil;

public class SealAppContext implements RongIMClient.ConnectionStatusListener, RongIMClient.OnReceiveMessageListener {
    /**
     * Set once by init and never cleared.
     */
    private static SealAppContext mRongCloudInstance;
    /**
     * Used to start MainActivity and to read UserInfo, so it has to live as long as this listener
     * does.
     */
    private Context context;

    /**
     * Constructing an instance also registers it as the connection listener.
     */
    public SealAppContext(Context context) {
        this.context = context;
        initListener();
    }

    /**
     * Returns null if init has not been called yet.
     */
    public static SealAppContext getInstance() {
        return mRongCloudInstance;
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed the outer check from each building one; later calls ignore their
     * context.
     */
    public static void init(Context context) {
        if (mRongCloudInstance == null) {
            synchronized (SealAppContext.class) {
                if (mRongCloudInstance == null)
                    mRongCloudInstance = new SealAppContext(context);
            }
        }
    }


    private void initListener() {
        // This static setter makes this object the one connection listener for the whole process.
        RongIM.setConnectionStatusListener(this);
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // States without a case here are neither logged nor handled.
        switch (connectionStatus) {
            case CONNECTED:
                LogUtil.d("融云", "连接成功");
                break;
            case DISCONNECTED:
                LogUtil.d("融云", "断开连接");
                break;
            case CONNECTING:
                LogUtil.d("融云", "连接中");
                break;
            case NETWORK_UNAVAILABLE:
                LogUtil.d("融云", "网络不可用");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                LogUtil.d("融云", "用户账户在其他设备登录，本机会被踢掉线");
                Intent intent = new Intent(context, MainActivity.class);
                // A context that is not an Activity cannot start an activity without NEW_TASK;
                // Android throws in that case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes Constant.LOGIN_STATE_01 under the LOGIN_STATE key so MainActivity
                // receives the kicked-offline state with the intent.
                intent.putExtra(Constant.LOGIN_STATE, Constant.LOGIN_STATE_01);
                context.startActivity(intent);
                break;
            case TOKEN_INCORRECT:
                // Reconnects with the token stored for the current user; the callback used here
                // only logs the outcome.
                String token = UserInfo.getInstance(context).getRong_token();
                if (!TextUtils.isEmpty(token)) {
                    RongIM.connect(token, getInstance().getConnectCallback());
                } else {
                    // A null or empty token gives no reconnect attempt, only this error log.
                    LogUtil.e("seal", "token is empty, can not reconnect");
                }
                break;
        }
    }

    @Override
    public boolean onReceived(Message message, int i) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            if (contactNotificationMessage.getOperation().equals("Request")) {
            } else if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {
            }
        }
        // Returning false for every message, whatever its content type.
        return false;
    }

    /**
     * Builds a new callback on each call; success, error and a rejected token are all only logged.
     */
    public RongIMClient.ConnectCallback getConnectCallback() {
        return new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtil.d("融云", "ConnectCallback connect onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.d("融云", "ConnectCallback connect onSuccess");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.d("融云", "ConnectCallback connect onError-ErrorCode=" + errorCode);
            }
        };
    }

}
