/*
 * Runs the sign-up screen, where the user enters a phone number, an SMS code, a password twice and
 * an optional visit code, and must tick the agreement box. Tapping the SMS button checks the phone
 * format, then asks the server through checkPhone whether the number is free. Only when that
 * reply's RETVAL equals E does sendVerifyCode start a 60-second countdown on the button and
 * request the code. Tapping save validates the fields in a fixed order, then regist submits the
 * MD5 of the password and closes the screen on success. All requests share the loadview overlay,
 * and onDestroy cancels the active timer.
 */
package net.jallarex.health.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.leftmenu.activity.AgreementActivity;
import net.jallarex.health.leftmenu.entity.SendEntity;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.RegexUtils;
import net.jallarex.health.utils.StringUtils;

/**
 * Every clickable view registers this activity as its listener in setView, so all taps arrive in
 * onClick, which calls the STActivity handler first.
 */
public class RegistActivity extends STActivity {

    ImageView toolBack;

    TextView tooltitle;

    private Button pswshowfirst;
    private Button pswshowsecond;
    private EditText pswfirst;
    private EditText pswsecond;
    /**
     * Each flag records whether its password field is currently shown as plain text, and flips on
     * every tap of its eye button.
     */
    boolean showPsw1;
    boolean showPsw2;
    private EditText editcode;

    EditText visitCode;

    /**
     * Set only when a code send succeeds, from the SEESSIONID field of the send response.
     */
    String SEESSIONID;

    /**
     * A new timer replaces this one each time sendVerifyCode runs, so onDestroy can cancel only
     * the latest.
     */
    private TimeCount timeCount;

    private Button btnsms;
    private Button btnsave;
    /**
     * Overlay shown while a request is in flight and hidden from the response callbacks.
     */
    private FrameLayout loadview;
    private EditText etphone;

    CheckBox cbRegist;
    TextView tvAgreement;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        loadview = findViewById(R.id.load_view);

        btnsave = findViewById(R.id.btn_save);

        pswshowfirst = findViewById(R.id.psw_show_first);
        pswfirst = findViewById(R.id.psw_first);
        pswshowsecond = findViewById(R.id.psw_show_second);
        pswsecond = findViewById(R.id.psw_second);

        btnsms = findViewById(R.id.btn_sms);
        editcode = findViewById(R.id.edit_code);

        etphone = (EditText) findViewById(R.id.et_phone);

        tooltitle = findViewById(R.id.toolbar_title);
        toolBack = findViewById(R.id.toolbar_back);

        cbRegist = findViewById(R.id.cb_regist);
        tvAgreement = findViewById(R.id.tv_regist_agreement);

        visitCode = findViewById(R.id.visit_code);

        // Must run after every findViewById above, since setView dereferences these fields at
        // once.
        setView();
    }

    private void setView() {
        tooltitle.setText("注册");
        toolBack.setOnClickListener(this);

        btnsave.setOnClickListener(this);
        btnsms.setOnClickListener(this);
        pswshowfirst.setOnClickListener(this);
        pswshowsecond.setOnClickListener(this);

        tvAgreement.setOnClickListener(this);

        // The agreement box gates the save button: unchecking disables it and swaps in the gray
        // background, and checking enables it with the blue one even if the code field is still
        // empty.
        cbRegist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btnsave.setEnabled(true);
                    btnsave.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_blue));
                } else {
                    btnsave.setEnabled(false);
                    btnsave.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_gray));
                }
            }
        });

        //监听电话号码
        etphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The SMS button is enabled as soon as the phone field holds any text; the
                // number's format is only checked when it is tapped.
                if (editable.length() == 0) {
                    btnsms.setEnabled(false);
                } else {
                    btnsms.setEnabled(true);
                }
            }
        });
        //监听验证码
        editcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save is enabled only when the code field is non-empty and the agreement box is
                // checked. Only the enabled state changes here, so the background set by the
                // checkbox listener stays as it was.
                if (editable.length() == 0 || !cbRegist.isChecked()) {
                    btnsave.setEnabled(false);
                } else {
                    btnsave.setEnabled(true);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.psw_show_first:
                // HideReturnsTransformationMethod shows the text unmasked and
                // PasswordTransformationMethod masks it. setSelected lets the button's drawable
                // reflect the current state.
                showPsw1 = !showPsw1;
                if (showPsw1) {
                    pswshowfirst.setSelected(true);
                    pswfirst.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pswshowfirst.setSelected(false);
                    pswfirst.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.psw_show_second:
                showPsw2 = !showPsw2;
                if (showPsw2) {
                    pswshowsecond.setSelected(true);
                    pswsecond.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pswshowsecond.setSelected(false);
                    pswsecond.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_sms:
                //点击获取验证码
                if (RegexUtils.checkPhone(etphone.getText().toString() + "")) {
                    checkPhone(etphone.getText().toString() + "");
                } else {
                    showToast("请输入正确的手机号", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.btn_save:
                // The checks run in order, and the first one that fails shows its toast and stops.
                // For example, a valid phone, code 1234 and the password abc in both fields passes
                // the empty checks and stops at the length check.
                if (!RegexUtils.checkPhone(etphone.getText().toString() + "")) {
                    showToast("请检查手机号", Toast.LENGTH_LONG);
                } else if (StringUtils.isEmpty(editcode.getText().toString().trim())) {
                    showToast("验证码不能为空", Toast.LENGTH_LONG);
                } else if (StringUtils.isEmpty(pswfirst.getText().toString().trim())) {
                    showToast("密码不能为空", Toast.LENGTH_LONG);
                } else if (StringUtils.isEmpty(pswsecond.getText().toString().trim())) {
                    showToast("确认密码不能为空", Toast.LENGTH_LONG);
                } else if (!StringUtils.isPassStr(pswfirst.getText().toString().trim().length())
                        || !StringUtils.isPassStr(pswsecond.getText().toString().trim().length())) {
                    showToast("密码长度为6-16位", Toast.LENGTH_LONG);
                } else if (!pswfirst.getText().toString().trim().equals(pswsecond.getText().toString().trim())) {
                    showToast("两次输入密码不一致", Toast.LENGTH_LONG);
                    pswfirst.setText("");
                    pswsecond.setText("");
                } else {
                    // Trimmed values are sent, and the password goes out only as its MD5 from
                    // StringUtils. The visit code is never validated and may be empty.
                    loadview.setVisibility(View.VISIBLE);
                    regist(etphone.getText().toString().trim(),
                            StringUtils.MD5(pswfirst.getText().toString().trim()),
                            visitCode.getText().toString().trim(), editcode.getText().toString().trim()
                    );
                }
                break;
            case R.id.tv_regist_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            default:
                break;
        }

    }


    /**
     * Unlike the other subscribers, this one is built with the activity passed in and calls
     * super.onNext before its own handling. A missing result or outField, or a RETVAL that is not
     * a String, throws inside the try and shows the retry toast. Any RETVAL other than E is
     * reported as an already registered number.
     */
    private void checkPhone(String phone) {
        STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>(this) {
            @Override
            public void onNext(ResultEntity resultEntity) {
                super.onNext(resultEntity);
                try {
                    ResultEntity entity = resultEntity;
                    LinkedTreeMap<String, Object> outField = entity.getResult().getOutField();
                    String retval = (String) outField.get("RETVAL");
                    if ("E".equalsIgnoreCase(retval)) {
                        sendVerifyCode();
                    } else {
                        showToast("手机号已注册", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    showToast("手机号校验失败,请稍后重试", Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
            }
        };

        STClient.getInstance().checkPhone(phone, subScriber);
    }

    /**
     * 注册
     *
     * @param phone     手机号
     * @param psw       密码
     * @param visitCode visit_code 输入框内容
     * @param editcode  验证码
     */
    public void regist(String phone, String psw, String visitCode, String editcode) {
        // Success requires a non-null entity whose tag equals "1"; the server's RETMSG is then
        // shown and the activity finishes. A null entity falls to the else branch, where
        // getMessage throws and the catch shows the failure toast.
        loadview.setVisibility(View.VISIBLE);
        STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                try {
                    ResultEntity entity = resultEntity;
                    if (entity != null && entity.getTag().equals("1")) {
                        LinkedTreeMap<String, Object> outField = entity.getResult().getOutField();
                        showToast((String) outField.get("RETMSG"), Toast.LENGTH_LONG);
                        finish();
                    } else {
                        showToast(entity.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    loadview.setVisibility(View.GONE);
                    showToast("注册失败", Toast.LENGTH_LONG);
                    e.printStackTrace();
                }
            }

            // A transport error only hides the overlay and reports the throwable to MobclickAgent;
            // the user sees no toast.
            @Override
            public void onError(Throwable t) {
                loadview.setVisibility(View.GONE);
                MobclickAgent.reportError(mContext, t);
            }

            // Hides the overlay once the stream ends normally, covering the success and else
            // paths, which do not hide it themselves.
            @Override
            public void onComplete() {
                loadview.setVisibility(View.GONE);
            }
        };
        STClient.getInstance().register(phone, psw, 1, visitCode, "2", editcode, subScriber);
    }

    public void sendVerifyCode() {
        // The countdown starts before the connectivity check, so the button is locked even while
        // the request is pending. The timer runs 60000 ms with a tick every 1000 ms.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
        loadview.setVisibility(View.VISIBLE);
        // With no network the timer is cancelled right away, the overlay is hidden and a toast
        // explains, so no request is sent.
        if (NetworkUtils.isConnected(this)) {
            STSubScriber<SendEntity> subScriber = new STSubScriber<SendEntity>() {
                // Left empty because onNext and onError already hide the overlay.
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable t) {
                    loadview.setVisibility(View.GONE);
                    MobclickAgent.reportError(mContext, t);
                }

                @Override
                public void onNext(SendEntity sendEntity) {
                    // The overlay is hidden before the try block, so it disappears on every onNext
                    // path, including exceptions.
                    loadview.setVisibility(View.GONE);
                    try {
                        SendEntity regZhuceEntity = sendEntity;
                        // Logs the whole response, serialized with Gson, as JSON.
                        Logger.json(new Gson().toJson(regZhuceEntity));
                        if (regZhuceEntity != null && regZhuceEntity.getTag().equalsIgnoreCase("1")) {
                            // A send succeeds only when the tag is "1" and RETVAL equals S; any
                            // other RETVAL shows the server's RETMSG instead.
                            if (regZhuceEntity.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                                showToast("验证码已发送", Toast.LENGTH_LONG);
                                SEESSIONID = regZhuceEntity.getResult().getOutField().getSEESSIONID();
                            } else {
                                showToast(regZhuceEntity.getResult().getOutField().getRETMSG(), Toast.LENGTH_LONG);
                            }
                        } else {
                            showToast(sendEntity.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        showToast("验证码发送失败", Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                }
            };
            // The phone is read from the field again and trimmed at send time, while checkPhone
            // received the untrimmed text.
            STClient.getInstance().sendVerifyCode(etphone.getText().toString().trim(), subScriber);
        } else {
            timeCount.cancel();
            loadview.setVisibility(View.GONE);
            showToast("网络未连接", Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested. Cancelling stops pending ticks from touching the
        // button after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        /**
         * The first argument is the total duration and the second is the tick interval, both in
         * milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * setBackground(Drawable) needs API 16, and the annotation tells lint that this call is
         * intended.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {//计时完毕时触发
            // Puts the button back in its idle state, restoring both clickable and enabled
            // together with the blue background and the original label.
            btnsms.setTextColor(Color.WHITE);
            btnsms.setText("发送验证码");
            btnsms.setClickable(true);
            btnsms.setBackground(getResources().getDrawable(R.drawable.xml_oval_blue));
            btnsms.setEnabled(true);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Re-disables the button on every tick, which overrides any enabling by the phone
            // field watcher until the next second. Integer division shows whole seconds, so 42300
            // ms left displays 42秒.
            btnsms.setClickable(false);
            btnsms.setEnabled(false);
            btnsms.setTextColor(Color.WHITE);
            btnsms.setBackground(getResources().getDrawable(R.drawable.xml_oval_gray));
            btnsms.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
