/*
 * Binds a phone number to the logged-in account in three network steps: send a verification code,
 * check it, then bind. The send-code handler records the phone number and the session id from the
 * server's reply. The save handler needs that id to check the code, and on success chains into
 * bindPhone. bindPhone submits the account, the phone and the password, stores the phone in
 * UserInfo and finishes with RESULT_OK. A 60-second countdown locks the send button after each
 * successful send and is cancelled in onDestroy. The progress dialog stays open across both
 * requests.
 */
package net.jallarex.health.leftmenu.setting;

import android.content.BroadcastReceiver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.leftmenu.entity.SendEntity;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.NormalPassEditText;

public class BindPhoneActivity extends STActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private TextView mBtSaveTextView;
    private EditText mPhoneEditText;
    private EditText mCodeEditText;
    private NormalPassEditText mPassEditText;
    private Button mSendButton;
    /**
     * Filled from the code field each time save is pressed.
     */
    String code;
    /**
     * Set only when a code is requested, so the check and bind steps use the number from that
     * request, not whatever the phone field holds at save time.
     */
    String phone;
    /**
     * Replaced by a new timer on each successful send; kept so onDestroy can cancel the running
     * one.
     */
    private TimeCount tc_time;
    /**
     * Session id returned by the send-code request; it stays null until a send succeeds and is
     * reset to null when parsing the send reply fails.
     */
    private String SEESSIONID;
    private BroadcastReceiver smsReceiver;
    TextView toolTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch the
        // button after the activity is gone.
        if (tc_time != null) {
            tc_time.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.toolbar_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBtSaveTextView = (TextView) findViewById(R.id.toolbar_right);
        mPhoneEditText = (EditText) findViewById(R.id.et_phone);
        mCodeEditText = (EditText) findViewById(R.id.et_code);
        mPassEditText = (NormalPassEditText) findViewById(R.id.et_pass);
        mSendButton = (Button) findViewById(R.id.btn_sendCode);
        toolTitle= (TextView) findViewById(R.id.toolbar_title);
        toolTitle.setText("绑定手机号");
        mBtSaveTextView.setText("保存");
        mBackImageView.setOnClickListener(this);
        mBtSaveTextView.setOnClickListener(this);
        mSendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right:
                // The password is validated before anything else, so a bad password stops the flow
                // with a toast and no request is made.
                if (!StringUtils.isPassStr(mPassEditText.getLength())) {
                    showToast(getResources().getString(R.string.error_password), Toast.LENGTH_LONG);
                    return;
                }

                // A null id means no code has been successfully requested yet, so there is nothing
                // to check the code against.
                if (SEESSIONID == null) {
                    showToast("请先获取验证码", Toast.LENGTH_LONG);
                    return;
                }

                // The code is sent as typed; its length and content are not checked here.
                code = mCodeEditText.getText().toString();
                // The dialog opened here is closed by this subscriber's error or failure branches,
                // or by bindPhone's subscriber when the check passes.
                dialog.show();
                STSubScriber<ResultEntity> checksubscriber = new STSubScriber<ResultEntity>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.closeDialog();
                    }

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        super.onNext(resultEntity);
                        // The chain continues only when tag equals "1" and RETVAL equals "S" (case
                        // ignored); any other RETVAL shows the server's RETMSG.
                        if (resultEntity != null && resultEntity.getTag().equals("1")) {
                            if (((String) resultEntity.getResult().getOutField().get("RETVAL")).equalsIgnoreCase("S")) {
                                // The dialog is left open on purpose here, because bindPhone's
                                // subscriber closes it when the bind request returns.
                                bindPhone();
                            } else {
                                dialog.closeDialog();
                                showToast((String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                            }
                        } else {
                            dialog.closeDialog();
                            showToast(resultEntity.getMessage(), Toast.LENGTH_LONG);
                        }

                    }
                };
                // The code is checked against the session id returned by the send step, which was
                // confirmed above to be present.
                STClient.getInstance().checkVerifyCode(phone, code, SEESSIONID, checksubscriber);
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_sendCode:
                phone = mPhoneEditText.getText().toString();
                // Only emptiness and length are checked: a 10- or 12-character entry is rejected,
                // but any 11 characters pass.
                if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast("请输入正确的手机号", Toast.LENGTH_LONG);
                    return;
                }

                STSubScriber<SendEntity> subscriber = new STSubScriber<SendEntity>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SendEntity resultEntity) {
                        super.onNext(resultEntity);

                        try {
                            // A null reply or missing nested fields throws here, and the catch
                            // below clears the id and shows the same failure toast.
                            SEESSIONID = resultEntity.getResult().getOutField().getSEESSIONID();
                            if (SEESSIONID == null) {
                                showToast("获取验证码失败，请重试", Toast.LENGTH_LONG);
                                return;
                            }
                            // 60000 ms in total with 1000 ms ticks, so the button counts down
                            // roughly a minute before onFinish re-enables it.
                            tc_time = new TimeCount(60000, 1000);
                            tc_time.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            SEESSIONID = null;
                            showToast("获取验证码失败，请重试", Toast.LENGTH_LONG);
                        }


                    }
                };
                STClient.getInstance().sendVerifyCode(phone, subscriber);
                break;
        }
    }


    /**
     * Drives the send button's look for the countdown; each tick disables it and greys it out, and
     * the finish restores the blue, clickable state.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mSendButton.setText("获取验证码");
            mSendButton.setEnabled(true);
            mSendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_blue));
            mSendButton.setTextColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mSendButton.setEnabled(false);
            mSendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_oval_gray));
            mSendButton.setTextColor(Color.parseColor("#ffffff"));
            // Integer division truncates, so 45500 ms remaining shows as 45.
            mSendButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }


    /**
     * Called only after the code check passes, with the dialog still showing. It sends the account
     * from UserInfo, the phone captured at send time and the trimmed password. Every reply or
     * error closes the dialog. Only a tag of "1" with RETVAL "S" saves the phone and ends the
     * screen. Any exception while reading the reply is printed and the screen stays open.
     */
    public void bindPhone() {
        STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.closeDialog();
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                super.onNext(resultEntity);
                dialog.closeDialog();

                try {
                    if (resultEntity != null && resultEntity.getTag().equalsIgnoreCase("1")) {
                        if (((String) resultEntity.getResult().getOutField().get("RETVAL")).equalsIgnoreCase("S")) {
                            showToast((String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);

                            // The new phone is set on the shared UserInfo and then persisted, so
                            // other screens see the bound number.
                            UserInfo.getInstance(mContext).setPHONE(phone);
                            UserInfo.save(mContext);

                            // The result is set before finishing so the calling screen receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            mContext.finish();
                        } else {
                            showToast((String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);

                        }
                    } else {
                        // Falls back to an empty string when no reply object arrived.
                        showToast(resultEntity != null ? resultEntity.getMessage() : "", Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        // The password is trimmed here, unlike the length check in onClick, which reads the field
        // as entered.
        STClient.getInstance().oauthloginbindphone(UserInfo.getInstance(mContext).getACCOUNT(), phone, mPassEditText.getText().toString().trim(), subscriber);

    }
}
