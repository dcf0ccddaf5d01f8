/*
 * Resets a forgotten password by phone in server steps chained through callbacks. Tapping the SMS
 * button with a valid mobile number calls checkPhone; on success it stores the returned account
 * and calls sendVerifyCode. That call starts a 60-second countdown on the button and keeps the
 * SEESSIONID from the reply. Tapping save checks the code and new password locally, then checkCode
 * sends the phone, code and SEESSIONID; on success it hashes the new password and calls upDatePsw
 * with an empty old password. The activity is itself the click listener for all four buttons and
 * dispatches on the view id in onClick.
 */
package net.jallarex.health.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.leftmenu.entity.SendEntity;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.RegexUtils;
import net.jallarex.health.utils.StringUtils;

public class ForgetPswActivity extends STActivity {
    /**
     * Button that toggles whether the new-password field shows plain text.
     */
    private Button forgetshowpsw;
    private Button btnsms;
    private EditText forgetpsw;
    private EditText forgeteditcode;
    private EditText etphone;
    ImageView toolBack;
    TextView toolTitle;
    Button btnSave;
    FrameLayout loadView;

    /**
     * Flipped on each tap of the show button; starts false.
     */
    boolean showPsw;


    /**
     * Session id from the SMS send reply; it stays null until a send succeeds, and checkCode sends
     * whatever value it holds.
     */
    String SEESSIONID;
    //是否手机号注册
    boolean phone_regist;

    /**
     * Countdown that locks the SMS button; kept in a field so onDestroy can cancel it.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        forgetshowpsw = (Button) findViewById(R.id.forget_show_psw);
        forgetpsw = (EditText) findViewById(R.id.forget_psw);
        btnsms = (Button) findViewById(R.id.btn_sms);
        forgeteditcode = (EditText) findViewById(R.id.forget_edit_code);
        etphone = (EditText) findViewById(R.id.et_phone);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        btnSave = (Button) findViewById(R.id.btn_save);
        loadView = (FrameLayout) findViewById(R.id.load_view);
        setView();
    }

    private void setView() {

        toolTitle.setText("忘记密码");
        // Save starts disabled and gray; it is enabled only when the SMS button is tapped with a
        // number that passes the mobile check.
        btnSave.setEnabled(false);
        btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_gray));
        toolBack.setOnClickListener(this);
        forgetshowpsw.setOnClickListener(this);
        btnsms.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone;
        switch (v.getId()) {
            case R.id.btn_sms:
                // Empty text becomes "" before the mobile check; an invalid number does nothing
                // here and shows no toast.
                phone = StringUtils.isEmpty(etphone.getText().toString()) ? "" : etphone.getText().toString();
                if (RegexUtils.checkMobile(phone)) {
                    // Save is enabled as soon as the number's format passes, before the server has
                    // confirmed the phone.
                    btnSave.setEnabled(true);
                    btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_blue));
                    checkPhone();
                }
                break;
            case R.id.forget_show_psw:
                // Swaps the transformation method: HideReturnsTransformationMethod shows the
                // characters and PasswordTransformationMethod masks them, while setSelected lets
                // the button's drawable follow the state.
                showPsw = !showPsw;
                if (showPsw) {
                    forgetshowpsw.setSelected(true);
                    forgetpsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    forgetshowpsw.setSelected(false);
                    forgetpsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_save:
                phone = StringUtils.isEmpty(etphone.getText().toString()) ? "" : etphone.getText().toString();
                // Checks run in order: number format, code present, password present, then length
                // through StringUtils.isPassStr, whose failure message asks for 6 to 16
                // characters; checkCode is called only when all of them pass.
                if (RegexUtils.checkMobile(phone)) {
                    if (StringUtils.isEmpty(forgeteditcode.getText().toString().trim())) {
                        showToast("请填写验证码", Toast.LENGTH_LONG);
                        return;
                    } else if (StringUtils.isEmpty(forgetpsw.getText().toString().trim())) {
                        showToast("请填写新密码", Toast.LENGTH_LONG);
                        return;
                    } else if (!StringUtils.isPassStr(forgetpsw.getText().toString().trim().length())) {
                        showToast("密码长度为6-16位", Toast.LENGTH_LONG);
                        return;
                    }
                    checkCode();
                } else {
                    showToast("请输入正确手机号", Toast.LENGTH_LONG);
                }
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Verifies the SMS code with the server using the SEESSIONID from sendVerifyCode; when RETVAL
     * is "S", it hashes the trimmed new password and moves on to upDatePsw. The save button is not
     * disabled during this call.
     */
    public void checkCode() {
        loadView.setVisibility(View.VISIBLE);
        STSubScriber<ResultEntity> subscribe = new STSubScriber<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                loadView.setVisibility(View.GONE);
                MobclickAgent.reportError(mContext, e);
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                loadView.setVisibility(View.GONE);
                // Exceptions raised while reading the reply are caught and shown as a generic
                // "verification failed, retry" toast.
                try {
                    if (resultEntity != null && resultEntity.getTag().equals("1")) {
                        String retval = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        if (retval.equalsIgnoreCase("S")) {
                            String md5 = StringUtils.MD5(forgetpsw.getText().toString().trim());
                            // No old password is known in this flow, so an empty string goes as
                            // the old value, with the MD5 hash of the new one.
                            upDatePsw("",md5);
                        } else {
                            showToast((String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                        }
                    } else {
                        showToast(resultEntity.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("验证失败，请重试", Toast.LENGTH_LONG);
                }
            }
        };
        STClient.getInstance().checkVerifyCode(etphone.getText().toString(), forgeteditcode.getText().toString(), SEESSIONID, subscribe);
    }






    /**
     * Sends the same editPwd request as the settings screen, but keyed by the phone typed here
     * instead of the logged-in user's. Save turns gray and disabled while it runs and turns blue
     * and enabled again in each callback path and in the catch block.
     */
    public void upDatePsw(String oldPsw, String newPsw) {
        loadView.setVisibility(View.VISIBLE);
        btnSave.setEnabled(false);
        btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_gray));
        try {
            STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onError(Throwable e) {
                    loadView.setVisibility(View.GONE);
                    btnSave.setEnabled(true);
                    MobclickAgent.reportError(mContext, e);
                    btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_blue));
                }

                @Override
                public void onNext(ResultEntity resultEntity) {
                    btnSave.setEnabled(true);
                    btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_blue));
                    loadView.setVisibility(View.GONE);
                    Logger.e(new Gson().toJson(resultEntity));
                    if (resultEntity != null && resultEntity.getTag().equalsIgnoreCase("1")) {
                        String retval = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        if (retval.equalsIgnoreCase("S")) {
                            String errmsg = (String) resultEntity.getResult().getOutField().get("RETMSG");
                            showToast(errmsg, Toast.LENGTH_LONG);
                            // On success, opens a new LoginActivity and finishes this screen;
                            // unlike the settings change, no cached credentials are cleared here.
                            startActivity(new Intent(net.jallarex.health.main.ForgetPswActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            showToast((String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                        }
                    } else {
                        showToast(resultEntity.getMessage(), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            STClient.getInstance().editPwd(mContext,etphone.getText().toString(),oldPsw,newPsw,subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            loadView.setVisibility(View.GONE);
            btnSave.setEnabled(true);
            btnSave.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_blue));
        }
    }



    /**
     * Asks the server whether the typed phone is registered; only a RETVAL "S" reply goes on to
     * sendVerifyCode, so no SMS is requested otherwise. When offline, it hides the overlay and
     * shows a toast without sending anything.
     */
    public void checkPhone() {
        loadView.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onError(Throwable e) {
                    loadView.setVisibility(View.GONE);
                    MobclickAgent.reportError(mContext, e);
                }

                @Override
                public void onNext(ResultEntity resultEntity) {
                    loadView.setVisibility(View.GONE);
                    try {
                        Logger.json(new Gson().toJson(resultEntity));
                        if (resultEntity != null && resultEntity.getTag().equals("1")) {
                            String retval = (String) resultEntity.getResult().getOutField().get("RETVAL");
                            if (retval.equalsIgnoreCase("S")) {
                                phone_regist = true;
                                // The account returned for this phone is set on UserInfo and saved
                                // before the SMS is requested.
                                String ACCOUNT = (String) resultEntity.getResult().getOutField().get("RETACCOUNT");
                                UserInfo.getInstance(mContext).setACCOUNT(ACCOUNT);
                                UserInfo.save(mContext);
                                sendVerifyCode();
                            } else {
                                showToast((String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                            }
                        } else {
                            showToast(resultEntity.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            STClient.getInstance().checkPhone(etphone.getText().toString().trim(),subscriber);
        } else {
            loadView.setVisibility(View.GONE);
            showToast("网络未连接", Toast.LENGTH_LONG);
        }
    }

    /**
     * The countdown starts before the request is sent, so the SMS button stays locked for the full
     * 60 seconds even if the send fails.
     */
    public void sendVerifyCode() {
        loadView.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            // 60000 ms in total with 1000 ms ticks gives about one label update per second while
            // the button counts down.
            timeCount = new TimeCount(60000, 1000);
            timeCount.start();
            STSubScriber<SendEntity> subscriber = new STSubScriber<SendEntity>() {
                @Override
                public void onError(Throwable e) {
                    loadView.setVisibility(View.GONE);
                    MobclickAgent.reportError(mContext, e);
                }

                @Override
                public void onNext(SendEntity resultEntity) {
                    loadView.setVisibility(View.GONE);
                    try {
                        Logger.json(new Gson().toJson(resultEntity));
                        if (resultEntity != null && resultEntity.getTag().equalsIgnoreCase("1")) {
                            String retval = resultEntity.getResult().getOutField().getRETVAL();
                            if (retval.equalsIgnoreCase("S")) {
                                showToast("验证码已发送", Toast.LENGTH_LONG);
                                // Kept for checkCode; a later successful resend replaces it with
                                // the newer session id.
                                SEESSIONID = resultEntity.getResult().getOutField().getSEESSIONID();
                            } else {
                                showToast(resultEntity.getResult().getOutField().getRETMSG(), Toast.LENGTH_LONG);
                            }
                        } else {
                            showToast(resultEntity.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            STClient.getInstance().sendVerifyCode(etphone.getText().toString().trim(),subscriber);
        } else {
            loadView.setVisibility(View.GONE);
            showToast("网络未连接", Toast.LENGTH_LONG);
        }
    }

    /**
     * Cancels the countdown so that its callbacks no longer touch the button once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner class, so its callbacks can reach btnsms directly. onTick locks the button, turns it
     * gray and shows the seconds left; onFinish restores the send label, the blue background and
     * clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * setBackground needs API 16, which the TargetApi annotation on both callbacks declares.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            btnsms.setTextColor(Color.WHITE);
            btnsms.setText("发送验证码");
            btnsms.setClickable(true);
            btnsms.setBackground(getResources().getDrawable(R.drawable.xml_oval_blue));
            btnsms.setEnabled(true);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            btnsms.setClickable(false);
            btnsms.setEnabled(false);
            btnsms.setTextColor(Color.WHITE);
            btnsms.setBackground(getResources().getDrawable(R.drawable.xml_oval_gray));
            // Integer division truncates; for example, 45300 ms left shows "45秒".
            btnsms.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
