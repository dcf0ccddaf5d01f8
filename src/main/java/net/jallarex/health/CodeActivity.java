/*
 * Runs a two-step phone check before opening the password screen. The send button validates the
 * phone number, and a worker thread then asks the service for an SMS code. On success the thread
 * keeps the returned session id and account, and a 60-second countdown locks the button. The check
 * button needs that session id; a worker thread checks whether the phone is registered and, if so,
 * a second thread checks the code. Worker threads never touch views: they store results in shared
 * fields and post message codes to smshandler, which updates the UI on the main thread.
 */
package net.jallarex.health;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.FloatLabel;

public class CodeActivity extends  TTBaseActivity{

    /**
     * Holds this activity as the Context for the service, the wait dialog, toasts and the intent;
     * it is set in onAfterOnCreate.
     */
    private Context instance;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;


    @Bind(R.id.login_edit_account)
    FloatLabel loginEditAccount;

    @Bind(R.id.btn_sms)
    Button btnSms;

    @Bind(R.id.login_edit_code)
    FloatLabel loginEditCode;

    @Bind(R.id.btn_check)
    Button btnCheck;

    /**
     * Created in onAfterOnCreate; each runnable overwrites resultEntity with its latest service
     * response, so the field is shared across the worker threads.
     */
    private CommonServiceImpl commonServiceImpl;

    private ResultEntity resultEntity;

    /**
     * RETVAL is the status read from the send reply, where "S" means success. RETMSG is the toast
     * text for SEND_FAILED; it keeps its default unless the service returned a non-"1" tag with a
     * message.
     */
    private String RETVAL = "";//返回类型
    private String RETMSG = "验证失败,请重试";//返回的消息


    private WaitLayer waitDialog;

    /**
     * Written on the UI thread in onClick and read by the worker runnables, so each click sets
     * these before starting a thread.
     */
    private String strPhone = "";
    private String strCode = "";

    /**
     * Set by checkPhone on its worker thread and read by the -111 handler case. It keeps its last
     * value when the response is null, while a tag other than "1" resets it to false.
     */
    private boolean phone_regist = false;
    @Bind(R.id.LinearLayout1)
    LinearLayout LinearLayout1;


    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }


    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        instance = this;
        commonServiceImpl=new CommonServiceImpl(instance);
        // The service and the dialog need the context, so they are created only after instance is
        // set.
        waitDialog = new WaitLayer(instance, false, false);
    }
    @Override
    @OnClick({R.id.iv_back, R.id.btn_check, R.id.btn_sms})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.btn_sms://发送验证码
                // The emptiness test uses the raw text, but the stored phone is trimmed before the
                // format check.
                if (!TextUtils.isEmpty(loginEditAccount.getEditText().getText().toString())) {
                    strPhone = loginEditAccount.getEditText().getText().toString().trim();
                    if (StringUtils.isPhoneNumber(strPhone)) {
                        new Thread(getVerifyCode).start();
                    } else {
                        Toast.makeText(CodeActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(CodeActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_check://校验验证码
                // SEESSIONID is assigned only after a successful send, so checking is blocked
                // until a code has been requested.
                if (!StringUtils.isNull(SEESSIONID)) {
                    if (!TextUtils.isEmpty(loginEditCode.getEditText().getText().toString())) {
                        strCode = loginEditCode.getEditText().getText().toString();
                        strPhone = loginEditAccount.getEditText().getText().toString();
                        if (!StringUtils.isNull(strPhone) && StringUtils.isPhoneNumber(strPhone)) {
                            // The wait dialog stays open across checkPhone and checkVerifyCode;
                            // each handler case that ends the flow closes it.
                            waitDialog.show();
                            new Thread(checkPhone).start();
                        } else {
                            Toast.makeText(CodeActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CodeActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(CodeActivity.this, "请先获取验证码", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    /**
     * Session id returned by a successful send; it is passed back to the service in
     * checkVerifyCode and gates the check button.
     */
    private String SEESSIONID;

    //获取验证码
    private Runnable getVerifyCode = new Runnable() {
        @Override
        public void run() {
            // Only tag "1" with RETVAL "S" counts as success, and only then are the account and
            // phone saved on the current user. Tag "1" with another RETVAL posts SEND_FAILED with
            // the existing RETMSG; any other tag first copies the service message into RETMSG. A
            // null response posts nothing, and exceptions are only printed.
            try {
                resultEntity = commonServiceImpl.send(strPhone);
                if (resultEntity != null) {
                    if (resultEntity.getTag().equals("1")) {
                        if (resultEntity.getResult() != null) {
                            RETVAL = (String) resultEntity.getResult().getOutField().get("RETVAL");
                            if (RETVAL.equals("S")) {
                                SEESSIONID = (String) resultEntity.getResult().getOutField().get("SEESSIONID");
                                MyApplication.getCurrentUser().setAccount((String) resultEntity.getResult().getOutField().get("RETACCOUNT"));
                                MyApplication.getCurrentUser().setPhone(strPhone);
                                smshandler.sendEmptyMessage(SEND_SUCCESS);
                            } else {
                                smshandler.sendEmptyMessage(SEND_FAILED);
                            }
                        }
                    } else {
                        RETMSG = resultEntity.getMessage();
                        smshandler.sendEmptyMessage(SEND_FAILED);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    //校验验证码
    private Runnable checkVerifyCode = new Runnable() {
        @Override
        public void run() {
            // Started only after checkPhone found the phone registered. RETVAL "S" is the only
            // success; a null response or null result counts as failure.
            resultEntity = commonServiceImpl.checkVerifyCode(strPhone, strCode, SEESSIONID);
            if (resultEntity != null && resultEntity.getResult() != null) {
                String flag = (String) resultEntity.getResult().getOutField().get("RETVAL");

                if ("S".equals(flag)) {
                    smshandler.sendEmptyMessage(VERIFYCODE_SUCCESS);
                } else {
                    smshandler.sendEmptyMessage(VERIFYCODE_FAILED);
                }

            } else {
                smshandler.sendEmptyMessage(VERIFYCODE_FAILED);
            }
        }
    };

    /**
     * These work out to 2814, 2813, 2799 and 2798, all distinct from each other and from -111, so
     * each smshandler case is reached only by its own message.
     */
    private static final int SEND_SUCCESS = 2813 + 1;
    private static final int SEND_FAILED = SEND_SUCCESS - 1;
    private static final int VERIFYCODE_SUCCESS = SEND_FAILED - 14;
    private static final int VERIFYCODE_FAILED = VERIFYCODE_SUCCESS - 1;
    // 验证发送的结果
    private Handler smshandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by checkPhone; for a registered phone it chains to the code check,
                // otherwise it ends the flow here.
                case -111:
                    if (phone_regist) {
                        new Thread(checkVerifyCode).start();
                    } else {
                        waitDialog.closeDialog();
                        Toast.makeText(mContext, "该手机号未注册过", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case SEND_SUCCESS:
                    Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    // A new timer is created on each successful send: 60000 ms in total, ticking
                    // every 1000 ms.
                    tc_time = new TimeCount(60000, 1000);
                    tc_time.start();
                    break;
                case SEND_FAILED:

                    Toast.makeText(getApplicationContext(), RETMSG,
                            Toast.LENGTH_SHORT).show();
                    break;
                case VERIFYCODE_SUCCESS:
                    waitDialog.closeDialog();
                    Intent intentpsw = new Intent();
                    intentpsw.setClass(instance, PasswordActivity.class);
                    startActivity(intentpsw);
                    // Finishing removes this screen, so going back from the password screen skips
                    // the code check.
                    CodeActivity.this.finish();
                    break;
                case VERIFYCODE_FAILED:
                    waitDialog.closeDialog();
                    Toast.makeText(instance, "验证码错误", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    private Runnable checkPhone = new Runnable() {
        @Override
        public void run() {
            // Only tag "1" with RETVAL "S" marks the phone registered and stores the returned
            // account; "E" or any other tag clears the flag. -111 is posted after these checks,
            // including when the response is null.
            resultEntity = commonServiceImpl.checkPhone(strPhone);
            if (resultEntity != null) {
                if ("1".equals(resultEntity.getTag())) {
                    String flag = (String) resultEntity.getResult().getOutField().get("RETVAL");

                    if ("S".equals(flag)) {
                        phone_regist = true;

                        String ACCOUNT = (String) resultEntity.getResult().getOutField().get("RETACCOUNT");
                        MyApplication.getCurrentUser().setAccount(ACCOUNT);

                    }
                    if ("E".equals(flag)) {
                        phone_regist = false;
                    }
                } else {
                    phone_regist = false;
                }

            }
            // 向主线程发消息
            smshandler.sendEmptyMessage(-111);
        }
    };
    /**
     * Kept as a field so onDestroy can cancel a running countdown.
     */
    private TimeCount tc_time;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    //实现倒计时方法
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture为总时长
            //countDownInterval为间隔时间
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {//计时完毕时触发
            // The black text colour is overwritten by the parsed colour below, so the restored
            // button ends with "#F9C234" text, and it becomes clickable again so a new code can be
            // requested.
            btnSms.setTextColor(Color.BLACK);
            btnSms.setText("获取验证码");
            btnSms.setClickable(true);
            btnSms.setBackground(getResources().getDrawable(R.drawable.btn_shap));

            btnSms.setTextColor(Color.parseColor("#F9C234"));
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            btnSms.setClickable(false);
            btnSms.setBackground(getResources().getDrawable(R.drawable.btn_shap));
            btnSms.setTextColor(Color.BLACK);
            // Shows whole seconds left through integer division; for example, 42500 ms gives 42500
            // / 1000 = 42, shown as "42秒", while the button stays unclickable.
            btnSms.setText(millisUntilFinished / 1000 + "秒");
            btnSms.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating btnSms after the activity is gone.
        if (tc_time != null) {
            tc_time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed, the same as the iv_back button, and returning
        // false reports the key as not handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                break;
            default:
                break;

        }
        return false;
    }
}
