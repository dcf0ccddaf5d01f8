/*
 * Lets a logged-in user change their password. The save button reads three text fields and checks
 * them in a fixed order. It then hashes the old and new passwords with MD5 and sends both, with
 * the user's stored phone number, through STClient.editPwd. While the request runs, a loading
 * overlay shows and the save button is disabled; each callback path undoes both. A reply whose Tag
 * is "1" and whose RETVAL is "S" logs the user out, blanks the cached ACCOUNT, PSW and LOGINTYPE
 * values, and returns to LoginActivity.
 */
package net.jallarex.health.leftmenu.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.StringUtils;

/**
 * 修改密码
 */

public class UpdatePsdActivity extends STActivity {

    /**
     * Old password input; its trimmed text is hashed before it is sent.
     */
    EditText oldPsw;
    EditText newPsw1;
    EditText newPsw2;
    Button btnSave;

    ImageView toolBback;
    TextView toolTitle;

    /**
     * Overlay shown while a request runs and hidden again in onNext, onError and the catch block.
     */
    FrameLayout loadView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_psw);
        setView();
    }

    /**
     * Binds the views, sets the title and wires the back arrow and save button; it must run after
     * setContentView, because findViewById searches the inflated layout.
     */
    private void setView() {
        toolBback = (ImageView) findViewById(R.id.toolbar_back);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        loadView = (FrameLayout) findViewById(R.id.load_view);
        toolTitle.setText("修改密码");
        oldPsw = (EditText) findViewById(R.id.old_psw);
        newPsw1 = (EditText) findViewById(R.id.new_psw_1);
        newPsw2 = (EditText) findViewById(R.id.new_psw_2);
        btnSave = (Button) findViewById(R.id.btn_save);
        toolBback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdatePsdActivity.this.onBackPressed();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three inputs are trimmed, so a password made only of spaces counts as empty.
                String oldPsw_str = oldPsw.getText().toString().trim();
                String newPsw1_str = newPsw1.getText().toString().trim();
                String newPsw2_str = newPsw2.getText().toString().trim();
                // The mismatch test runs first, so two empty new fields pass it and fall through
                // to the empty checks; for example, old "" with new "a" and "b" reports the
                // mismatch, not the empty old password.
                if (!newPsw1_str.equals(newPsw2_str)) {
                    showToast("两次密码输入不一致", Toast.LENGTH_LONG);
                } else if (oldPsw_str.length() == 0) {
                    showToast("旧密码不能为空", Toast.LENGTH_LONG);
                } else if (newPsw1_str.length() == 0) {
                    showToast("新密码不能为空", Toast.LENGTH_LONG);
                } else if (newPsw2_str.length() == 0) {
                    showToast("请确认新密码", Toast.LENGTH_LONG);
                } else if (newPsw1_str.equalsIgnoreCase(newPsw2_str)) {
                    // Only hashes go to the server, and both fields are hashed the same way, so
                    // the old hash can be compared with the stored one.
                    String newPsw_str = MD5(newPsw1_str);
                    String oldPsw_str_md5 = MD5(oldPsw_str);
                    upDatePsw(oldPsw_str_md5,newPsw_str);
                }
            }
        });
    }
    public void upDatePsw(String oldPsw, String newPsw) {

        // The overlay shows and save is disabled before the request, so a second tap cannot send a
        // duplicate request while this one is in flight.
        loadView.setVisibility(View.VISIBLE);
        btnSave.setEnabled(false);
        try {
            STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onError(Throwable e) {
                    loadView.setVisibility(View.GONE);
                    btnSave.setEnabled(true);
                    // A failure is only reported to analytics; the user sees no toast on this
                    // path.
                    MobclickAgent.reportError(mContext, e);
                }

                @Override
                public void onNext(ResultEntity resultEntity) {
                    btnSave.setEnabled(true);
                    loadView.setVisibility(View.GONE);
                    Logger.e(new Gson().toJson(resultEntity));
                    // Tag "1" means the call itself went through; RETMSG is shown in that case
                    // whatever the outcome, and RETVAL "S" decides whether the change took effect.
                    if (resultEntity != null && resultEntity.getTag().equalsIgnoreCase("1")) {
                        String errmsg = (String) resultEntity.getResult().getOutField().get("RETMSG");
                        showToast(errmsg, Toast.LENGTH_LONG);
                        String retval = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        if (retval.equalsIgnoreCase("S")) {
                            // After a successful change, the saved login data no longer matches,
                            // so the session and the cached credentials are cleared before going
                            // to login.
                            UserInfo.logout(mContext);
                            CacheUtil.putString(UpdatePsdActivity.this,"ACCOUNT", "");
                            CacheUtil.putString(UpdatePsdActivity.this,"PSW", "");
                            CacheUtil.putString(UpdatePsdActivity.this,"LOGINTYPE", "");
                            MobclickAgent.onProfileSignOff();
                            startIntent = new Intent(mContext, LoginActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task
                            // and finishes the activities above it.
                            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(startIntent);
                            mContext.finish();
                        }
                    } else {
                        showToast(resultEntity.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            };
            STClient.getInstance().editPwd(mContext,UserInfo.getInstance(mContext).getPHONE(),oldPsw,newPsw,subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            loadView.setVisibility(View.GONE);
            btnSave.setEnabled(true);
        }
    }

    /**
     * Static wrapper over StringUtils.MD5, so the click handler hashes both fields through one
     * call.
     */
    public static String MD5(String pwd) {
        return StringUtils.MD5(pwd);
    }
}
