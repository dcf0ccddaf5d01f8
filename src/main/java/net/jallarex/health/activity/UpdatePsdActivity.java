/*
 * Lets the signed-in user change their password. On confirm it validates three password fields on
 * the UI thread, then sends the old and new password with the current account on a worker thread.
 * The worker stores a message in RET_MSG and posts updateView through handler, which closes the
 * wait dialog and shows the message as a toast. On success it also writes two login flags to
 * shared preferences. The screen stays open either way.
 */
package net.jallarex.health.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.util.TTNetWorkUtil;
import net.jallarex.health.view.PassEditText;

public class UpdatePsdActivity extends TTBaseActivity implements View.OnClickListener{

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.edt_pass)
    PassEditText edtPass;
    @Bind(R.id.rl_update_psd)
    RelativeLayout rlUpdatePsd;
    @Bind(R.id.edt_newpass)
    PassEditText edtNewpass;
    @Bind(R.id.rl_forget_pho)
    RelativeLayout rlForgetPho;
    @Bind(R.id.edt_newpassconfirm)
    PassEditText edtNewpassconfirm;
    @Bind(R.id.btn_ok)
    TextView btnOk;

    /**
     * Snapshots of the three fields, taken on the UI thread just before the worker starts;
     * Thread.start makes these writes visible to updatePassword.
     */
    private String strOldPass = "";
    private String strNewPass = "";
    private String strNewPassConfirm = "";
    public WaitLayer waitDialog;
    /**
     * Created while the activity is constructed on the main thread, so it is tied to the main
     * looper and runs posted work there even when called from the worker.
     */
    private Handler handler = new Handler();
    /**
     * Set from the server message on success; otherwise set to a generic failure message before
     * updateView shows it.
     */
    private String RET_MSG = "";
    private CommonServiceImpl commonServiceImpl;
    private ResultEntity resultEntity;
    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_updatepsd);
        ButterKnife.bind(this);
        waitDialog = new WaitLayer(this, false, false);
        commonServiceImpl = new CommonServiceImpl();
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_back, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_ok:
                // Runs before the network check, so the keyboard closes even when there is no
                // connection.
                clearEditTextFocus();
                hideKeyboard(v);
                if (TTNetWorkUtil.isNetworkConnected(UpdatePsdActivity.this)) {
                    strOldPass = edtPass.getValue();
                    strNewPass = edtNewpass.getValue();
                    strNewPassConfirm = edtNewpassconfirm.getValue();
                    // Checks stop at the first failure, and the equality test comes first, so two
                    // empty new fields pass it: old "abc" with new "" and "" gets past equality
                    // and the old-password check, then is stopped by the new-password empty check,
                    // while new "a1" and "a2" is rejected as a mismatch even if the old field is
                    // empty.
                    if (!strNewPass.equals(strNewPassConfirm)) {
                        TTDialogUtil.showMyToast(UpdatePsdActivity.this, "两次密码输入不一致,请重新输入");
                        break;
                    }

                    if (strOldPass.length() == 0) {
                        TTDialogUtil.showMyToast(UpdatePsdActivity.this, "原密码不能为空");
                        break;
                    }
                    if (strNewPass.length() == 0) {
                        TTDialogUtil.showMyToast(UpdatePsdActivity.this, "新密码不能为空");
                        break;
                    }
                    if (strNewPassConfirm.length() == 0) {
                        TTDialogUtil.showMyToast(UpdatePsdActivity.this, "密码确认不能为空");
                        break;
                    }
                    // Each field's getLength() result goes to StringUtils.isPassStr; all three
                    // failures show the same error_password text, so the message does not say
                    // which field failed.
                    if (!StringUtils.isPassStr(edtPass.getLength())) {
                        Toast.makeText(this,getResources().getString(R.string.error_password),Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (!StringUtils.isPassStr(edtNewpass.getLength())) {
                        Toast.makeText(this,getResources().getString(R.string.error_password),Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (!StringUtils.isPassStr(edtNewpassconfirm.getLength())) {
                        Toast.makeText(this,getResources().getString(R.string.error_password),Toast.LENGTH_SHORT).show();
                        break;
                    }
                    waitDialog.show();
                    new Thread(updatePassword).start();
                } else {
                    TTDialogUtil.showMyToast(UpdatePsdActivity.this, "当前无网络");
                }
                break;
        }
    }


    private void clearEditTextFocus() {
        edtPass.clearFocus();
        edtNewpass.clearFocus();
        edtNewpassconfirm.clearFocus();
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    //修改密码
    private Runnable updatePassword = new Runnable() {
        @Override
        public void run() {
            resultEntity = commonServiceImpl.UpdatePassword(strOldPass, strNewPass, MyApplication.getCurrentUser().getAccount());
            // Success needs a non-null entity whose tag is "1" and whose result is present; any
            // other case, including a null response, takes the generic failure message.
            if (resultEntity != null && resultEntity.getTag().equals("1") && resultEntity.getResult() != null) {
                RET_MSG = (String) resultEntity.getResult().getOutField().get("RETMSG");
                // commit() writes synchronously on this worker thread before updateView is posted,
                // so both flags are stored by the time the toast appears: updatePassword is set
                // true and autoLogin false.
                SharedPreferences sp = getSharedPreferences("SP_ST_LOGIN", Context.MODE_PRIVATE);
                sp.edit().putBoolean("updatePassword", true).commit();
                SharedPreferences sp1 = getSharedPreferences("autoLogin", Context.MODE_PRIVATE);
                sp1.edit().putBoolean("autoLogin", false).commit();
            } else {
                RET_MSG = "修改密码失败";
            }
            // Posting rather than touching views here keeps dialog and toast work on the main
            // thread.
            handler.post(updateView);
        }
    };
    private Runnable updateView = new Runnable() {
        @Override
        public void run() {
            waitDialog.closeDialog();
            TTDialogUtil.showMyToast(UpdatePsdActivity.this, RET_MSG);
        }
    };
}
