/*
 * Binds a phone number to the current user in three steps: request an SMS code, enter it with a
 * password, then have the server check the code before the bind request is sent. Network calls to
 * CommonServiceImpl run on plain threads. Results return to the UI thread as message codes sent to
 * smshandler, or as the posted updateView. The steps share the fields phone, code, SEESSIONID and
 * resultEntity. Sending stores phone and SEESSIONID, which checkVerifyCode later uses, and a
 * successful check starts bindPhone. A TimeCount countdown locks the send button, and once a send
 * succeeds an SMS receiver fills the code field from incoming messages.
 */
package net.jallarex.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.widght.NormalPassEditText;

public class BindPhoneActivity extends TTBaseActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private TextView mBtSaveTextView;
    private EditText mPhoneEditText;
    private EditText mCodeEditText;
    private NormalPassEditText mPassEditText;
    private Button mSendButton;
    private CommonServiceImpl commonServiceImpl;
    private WaitLayer waitDialog;
    /**
     * The current countdown on the send button, cancelled in onDestroy.
     */
    private TimeCount tc_time;

    /**
     * Written by checkVerifyCode and bindPhone on worker threads. bindPhone posts updateView
     * afterwards, and updateView reads this field to decide what to show.
     */
    private ResultEntity resultEntity;
    /**
     * Set only when a code is requested. Verification and binding use this stored value, not
     * whatever the phone field holds later.
     */
    String phone;
    /**
     * Written by the SMS receiver, which then sends message 1 to copy it into the code field. It
     * is overwritten with the field's text when verification starts.
     */
    String code;
    private BroadcastReceiver smsReceiver;
    IntentFilter filter2;

    /**
     * Message codes handled by smshandler. The value 1 separately means a code was read from an
     * SMS.
     */
    private static final int VERIFYCODE_FAILED = 2798;
    private static final int VERIFYCODE_SUCCESS = 2799;
    private static final int REGISTER_FAILED = 2811;
    private static final int REGISTER_SUCCESS = 2812;
    private static final int SEND_FAILED = 2813;
    private static final int SEND_SUCCESS = 2814;
    /**
     * Returned by a successful send request and passed to checkVerifyCode with the phone and code.
     */
    private String SEESSIONID;
    /**
     * Created with the activity, so its messages and posted runnables run on the thread that built
     * the activity. That lets background results update views.
     */
    private Handler smshandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mCodeEditText.setText(code);
                    break;
                case SEND_SUCCESS:
                    // The SMS receiver is registered only after the server confirms the code was
                    // sent.
                    initSms();
                    Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    // Locks the button for 60000 ms with a tick every 1000 ms, which gives about
                    // sixty countdown updates.
                    tc_time = new TimeCount(60000, 1000);

                    tc_time.start();
                    break;
                case SEND_FAILED:
                    Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                    break;
                case VERIFYCODE_FAILED:
                    waitDialog.closeDialog();
                    TTDialogUtil.showMyToast(BindPhoneActivity.this, "验证失败");
                    break;
                case VERIFYCODE_SUCCESS:
                    // Binding is a network call, so it runs on a new thread rather than in the
                    // handler.
                    new Thread(bindPhone).start();
                    break;
            }
        }
    };

    private Runnable checkVerifyCode = new Runnable() {
        @Override
        public void run() {
            // Takes the code from the field at this moment, replacing any value the SMS receiver
            // stored.
            code = mCodeEditText.getText().toString();
            resultEntity = commonServiceImpl.checkVerifyCode(phone,code,SEESSIONID);
            // A missing result or out-field, a RETVAL other than "S", or a failed cast all count
            // as a failed check.
            if(resultEntity != null && resultEntity.getResult() != null && resultEntity.getResult().getOutField() != null) {
                try {
                    String flag = (String) resultEntity.getResult().getOutField().get("RETVAL");
                    if ("S".equals(flag)) {
                        smshandler.sendEmptyMessage(VERIFYCODE_SUCCESS);
                    } else {
                        smshandler.sendEmptyMessage(VERIFYCODE_FAILED);
                    }
                } catch (Exception e) {
                    smshandler.sendEmptyMessage(VERIFYCODE_FAILED);
                }
            } else {
                smshandler.sendEmptyMessage(VERIFYCODE_FAILED);
            }
        }
    };

    private Runnable bindPhone = new Runnable() {
        @Override
        public void run() {
            try {
                // Sends the stored phone and the password field's value.
                resultEntity = commonServiceImpl.bindPhone(phone, mPassEditText.getValue());
                // Stays empty when there is no response.
                String ACCOUNT = "";
                if (resultEntity != null) {
                    ACCOUNT = (String) resultEntity.getResult().getOutField().get("ACCOUNT");
                }


                // The current user gets the new phone, password and account only when the
                // server accepted the bind (tag "1", RETVAL "S"), as updateView reads it.
                if (resultEntity != null && "1".equals(resultEntity.getTag())
                        && "S".equals(resultEntity.getResult().getOutField().get("RETVAL"))) {
                    MyApplication.getCurrentUser().setPhone(phone);
                    MyApplication.getCurrentUser().setPassword(mPassEditText.getValue());
                    MyApplication.getCurrentUser().setAccount(ACCOUNT);
                }
                // Every path that finishes without an exception posts updateView, which reads
                // resultEntity and shows the outcome.
                smshandler.post(updateView);
            } catch (Exception e) {
                // Any exception, for example a response with no result, is reported as
                // REGISTER_FAILED.
                smshandler.sendEmptyMessage(REGISTER_FAILED);
            }

        }
    };

    private Runnable updateView = new Runnable() {
        @Override
        public void run() {
            try {
                waitDialog.closeDialog();
                if (null != resultEntity) {
                    // Tag "1" means the response is usable. RETVAL "S" reports success, returns
                    // RESULT_OK to the caller and closes the screen. "E" shows the server's
                    // RETMSG, and any other value shows nothing. A null RETVAL throws and falls
                    // through to the generic server-error toast.
                    if (resultEntity.getTag().equals("1")) {
                        String flag = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        String message = (String) resultEntity.getResult().getOutField().get("RETMSG");
                        if (flag.equals("S")) {
                            TTDialogUtil.showMyToast(BindPhoneActivity.this, "绑定手机号成功");
                            setResult(RESULT_OK);
                            finish();
                        } else if (flag.equals("E")) {
                            TTDialogUtil.showMyToast(BindPhoneActivity.this, message);
                        }
                    } else {
                        TTDialogUtil.showMyToast(BindPhoneActivity.this, "服务器状态异常");
                    }
                } else {
                    TTDialogUtil.showMyToast(BindPhoneActivity.this, "服务器状态异常");
                }
            } catch (Exception e) {
                TTDialogUtil.showMyToast(BindPhoneActivity.this, "服务器状态异常");
            }
        }
    };

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // The service and wait layer are created before the layout exists, so no view is needed to
        // build them.
        commonServiceImpl = new CommonServiceImpl();
        waitDialog = new WaitLayer(this);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bindphone);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (tc_time != null) {
            tc_time.cancel();
        }
        super.onDestroy();
    }

    private void initListener() {
        mBackImageView.setOnClickListener(this);
        mBtSaveTextView.setOnClickListener(this);
    }

    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBtSaveTextView = (TextView) findViewById(R.id.bt_save);
        mPhoneEditText = (EditText) findViewById(R.id.et_phone);
        mCodeEditText = (EditText) findViewById(R.id.et_code);
        mPassEditText = (NormalPassEditText) findViewById(R.id.et_pass);
        mSendButton = (Button) findViewById(R.id.btn_sendCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_back: {
                onBackPressed();
                break;
            }
            case R.id.bt_save: {
                // Only a password accepted by StringUtils.isPassStr, judged by its length, starts
                // verification. The phone used is the one stored by the last send.
                if (!StringUtils.isPassStr(mPassEditText.getLength())) {
                    Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.error_password), Toast.LENGTH_SHORT).show();
                } else {
                    new Thread(checkVerifyCode).start();
                }
                break;
            }

            case R.id.btn_sendCode: {
                phone = mPhoneEditText.getText().toString();
                // The number must be non-empty and exactly 11 characters; for example, a
                // 10-character entry only shows the invalid-number toast.
                if (!StringUtils.isNull(phone) && phone.length() == 11) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This local resultEntity hides the field, so a send does not disturb
                            // the verification or bind result.
                            ResultEntity resultEntity = commonServiceImpl.send(phone);
                            if(resultEntity != null) {
                                try {
                                    if (resultEntity.getResult() != null) {
                                        String RETVAL = (String) resultEntity.getResult().getOutField().get("RETVAL");
                                        if ("S".equals(RETVAL)) {
                                            // SEESSIONID is stored before SEND_SUCCESS is sent, so
                                            // the handler and the later verification both see it.
                                            SEESSIONID = (String) resultEntity.getResult().getOutField().get("SEESSIONID");
                                            smshandler.sendEmptyMessage(SEND_SUCCESS);
                                        } else {
                                            smshandler.sendEmptyMessage(SEND_FAILED);
                                        }
                                    }
                                } catch (Exception e) {
                                    smshandler.sendEmptyMessage(SEND_FAILED);
                                }
                            }
                        }
                    }).start();

                    // The countdown starts right away on the tap, before the server replies.
                    tc_time = new TimeCount(60000, 1000);
                    tc_time.start();
                } else {
                    Toast.makeText(BindPhoneActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    private void initSms() {
        filter2 = new IntentFilter();
        // Listens for the platform's incoming-SMS broadcast at the highest priority an
        // IntentFilter can take.
        filter2.addAction("android.provider.Telephony.SMS_RECEIVED");
        // 设置优先级别
        filter2.setPriority(Integer.MAX_VALUE);
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 获取短信内容
                Object[] objs = (Object[]) intent.getExtras().get("pdus");
                // Each PDU is parsed on its own. A message with a sender address is searched for a
                // 4-character code, and each match found replaces code and sends message 1.
                for (Object obj :
                        objs) {
                    byte[] pdu = (byte[]) obj;
                    SmsMessage sms = SmsMessage.createFromPdu(pdu);
                    // 短信的内容
                    String message = sms.getMessageBody();
                    // 短息来源
                    String from = sms.getOriginatingAddress();
                    if (!TextUtils.isEmpty(from)) {
                        String code = getyzm(message, 4);
                        if (!TextUtils.isEmpty(code)) {
                            BindPhoneActivity.this.code = code;
                            smshandler.sendEmptyMessage(1);
                        }
                    }
                }

            }
        };
        registerReceiver(smsReceiver, filter2);
    }

    /**
     * Returns the first run of exactly YZMLENGTH ASCII letters or digits that has no letter or
     * digit directly before or after it, or null when there is none. The lookarounds match no
     * characters, so group(0) equals the captured run. Example with length 4: in "pin 4821 ok",
     * "pin" has 3 characters and "4821" matches. "a 48213" returns null because the 5-character
     * run is rejected.
     */
    public static String getyzm(String body, int YZMLENGTH) {
        Pattern p = Pattern.compile("(?<![a-zA-Z0-9])([a-zA-Z0-9]{" + YZMLENGTH + "}" + ")(?![a-zA-Z0-9])");
        Matcher m = p.matcher(body);
        if (m.find()) {
            return m.group(0);
        }
        return null;
    }

    /**
     * While counting, each tick disables the send button and shows the seconds left. When it
     * finishes, the button is re-enabled with its original label.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onFinish() {// 计时完毕时触发

            mSendButton.setText("获取验证码");//重新获得验证码

            mSendButton.setEnabled(true);//将按钮可用
            mSendButton.setTextColor(Color.parseColor("#ffffff"));

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mSendButton.setEnabled(false);

            mSendButton.setTextColor(Color.parseColor("#ffffff"));
            // Integer division drops the fraction, so 59999 ms remaining shows 59.
            mSendButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

}
