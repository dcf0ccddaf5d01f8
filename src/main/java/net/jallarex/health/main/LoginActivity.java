/*
 * Drives the patient sign-in screen, which offers a phone/password form and three third-party
 * authorization buttons. Phone login checks the fields, hashes the password with MD5 and sends it
 * through NSTClient. On code 10000 it fills and saves the UserInfo singleton, caches the typed
 * credentials, connects to Rong IM and leaves through goOn. Third-party login runs doOauthVerify
 * with umAuthListener, whose completion requests the platform profile into umGetUserInfo; that
 * listener maps the profile into login3Map and the cache, posts it through STClient.oauthlogin and
 * fills UserInfo from the returned out-fields. isFinsh, read from the launching intent, decides
 * whether leaving returns a result to the caller or opens MainActivity.
 */
package net.jallarex.health.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.WaitLayout;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.http.Result;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.new_model.LoginModel;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.main.entity.SinaEntity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.RegexUtils;
import net.jallarex.health.utils.StatusBarUtil;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.utils.ToastUtil;

/**
 * Extends STActivity, which supplies mContext and showToast and whose onClick runs before this
 * one; the activity registers itself as the click listener of every button in setView.
 */
public class LoginActivity extends STActivity {
    private ImageView imgBack;
    private LinearLayout sinalogin;
    /**
     * First stage of third-party login, shared by the WEIXIN, QQ and SINA buttons; it only
     * confirms authorization and then hands over to umGetUserInfo.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onError(SHARE_MEDIA media, int code, Throwable throwable) {
            MobclickAgent.reportError(mContext, throwable);
            Log.e("hmf", code + "," + throwable.hashCode());
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        // The map passed to this method is not used; the profile is requested again with
        // getPlatformInfo, and umGetUserInfo carries the rest of the flow.
        public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("hmf", "授权成功");
            umShareAPI.getPlatformInfo(LoginActivity.this, share_media, umGetUserInfo);
        }

        public void onCancel(SHARE_MEDIA media, int code) {
            Log.e("hmf", "取消授权");
        }

    };
    /**
     * Progress overlay created in onCreate; toLogin builds a new one only if this is still null,
     * and every request path dismisses it on success or error.
     */
    WaitLayout waitLayout;
    private LinearLayout qqlogin;
    private LinearLayout weixinlogin;
    private TextView tvregist;
    private TextView btnlogin;
    private TextView tvforgetpsw;
    private EditText etpassword;
    private EditText etphonenumber;
    /**
     * Reused across attempts and filled by umGetUserInfo; each platform branch writes the same
     * eight keys, but only UID, USERNAME, FACE, SEX and ACCOUNTTYPE are read back when posting.
     */
    private Map<String, Object> login3Map;
    /**
     * True when the launcher passed the extra "isFinish" as true; back navigation and goOn then
     * finish this screen instead of opening MainActivity.
     */
    private boolean isFinsh = false;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Second stage of third-party login: receives the platform profile, normalises it per
     * platform, caches it and posts it to the server.
     */
    UMAuthListener umGetUserInfo = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onError(SHARE_MEDIA media, int code, Throwable throwable) {
            MobclickAgent.reportError(mContext, throwable);
            Log.e(media.toString(), code + " " + throwable.toString());
        }

        @Override
        public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Logger.e("渠道" + share_media + "--" + map.keySet().toString() + "三方登录数据");
            // Shown before the mapping starts; dismissed in onNext or onError of the oauthlogin
            // subscriber.
            waitLayout.show();
            // WEIXIN reports gender as "1" or "2": "1" maps to 0 and "2" to 1, and a missing or
            // other value keeps the default 0. The unionid becomes UID and the openid goes into
            // DEVICESTOKEN.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                String name = map.get("screen_name");
                String headurl = map.get("profile_image_url");
                int sex = 0;
                if ((!StringUtils.isEmpty(map.get("gender")) && map.get("gender").equals("1"))) {
                    sex = 0;
                } else if ((!StringUtils.isEmpty(map.get("gender")) && map.get("gender").equals("2"))) {
                    sex = 1;
                }
                String openid = map.get("unionid");
                login3Map.put("UID", openid);
                login3Map.put("USERNAME", name);
                login3Map.put("FACE", headurl);
                login3Map.put("SEX", sex + "");
                login3Map.put("ACCOUNTTYPE", "2"); //0手机，1QQ，2微信
                login3Map.put("DEVICESTOKEN", map.get("openid"));
                login3Map.put("DEVICE", "0");
                login3Map.put("TYPE", "1");
                CacheUtil.putString(LoginActivity.this, "NA", name);
                CacheUtil.putString(LoginActivity.this, "FACE", headurl);
                CacheUtil.putString(LoginActivity.this, "UID", openid);
                CacheUtil.putString(LoginActivity.this, "SEX", "" + sex);
                CacheUtil.putString(LoginActivity.this, "TYPE", "1");
                CacheUtil.putString(LoginActivity.this, "LOGINTYPE", "2");
            } else if (share_media == SHARE_MEDIA.QQ) {
                String name = map.get("screen_name");
                String headurl = map.get("profile_image_url");
                int sex = 0;
                if ((!StringUtils.isEmpty(map.get("gender")) && map.get("gender").equals("男"))) {
                    sex = 0;
                } else if ((!StringUtils.isEmpty(map.get("gender")) && map.get("gender").equals("女"))) {
                    sex = 1;
                }
                String openid = map.get("openid");
                login3Map.put("UID", openid);
                login3Map.put("USERNAME", name);
                login3Map.put("FACE", headurl);
                login3Map.put("SEX", sex + "");
                login3Map.put("ACCOUNTTYPE", "1");
                login3Map.put("DEVICESTOKEN", "");
                login3Map.put("DEVICE", "0");
                login3Map.put("TYPE", "1");
                CacheUtil.putString(LoginActivity.this, "NA", name);
                CacheUtil.putString(LoginActivity.this, "FACE", headurl);
                CacheUtil.putString(LoginActivity.this, "UID", openid);
                CacheUtil.putString(LoginActivity.this, "SEX", "" + sex);
                CacheUtil.putString(LoginActivity.this, "TYPE", "1");
                CacheUtil.putString(LoginActivity.this, "LOGINTYPE", "1");
            } else if (share_media == SHARE_MEDIA.SINA) {
                String result = map.get("result");
                Gson gson = new Gson();
                SinaEntity sinaEntity = gson.fromJson(result, SinaEntity.class);
                String name = sinaEntity.getScreen_name();
                String headurl = sinaEntity.getProfile_image_url();
                int sex = 0;
                if ((!StringUtils.isEmpty(sinaEntity.getGender()) && sinaEntity.getGender().equals("m"))) {
                    sex = 0;
                } else {
                    sex = 1;
                }
                String openid = sinaEntity.getIdstr();
                login3Map.put("UID", openid);
                login3Map.put("USERNAME", name);
                login3Map.put("FACE", headurl);
                login3Map.put("SEX", sex + "");
                login3Map.put("ACCOUNTTYPE", "3");
                login3Map.put("DEVICESTOKEN", "");
                login3Map.put("DEVICE", "0");
                login3Map.put("TYPE", "1");
                CacheUtil.putString(LoginActivity.this, "NA", name);
                CacheUtil.putString(LoginActivity.this, "FACE", headurl);
                CacheUtil.putString(LoginActivity.this, "UID", openid);
                CacheUtil.putString(LoginActivity.this, "SEX", "" + sex);
                CacheUtil.putString(LoginActivity.this, "TYPE", "1");
                CacheUtil.putString(LoginActivity.this, "LOGINTYPE", "3");
            }
            // Only five of the login3Map entries are sent, each cast back to String; DEVICESTOKEN,
            // DEVICE and TYPE stay local.
            STClient.getInstance().oauthlogin((String) login3Map.get("UID"), (String) login3Map.get("USERNAME"), (String) login3Map.get("FACE"),
                    (String) login3Map.get("SEX"), (String) login3Map.get("ACCOUNTTYPE"), new STSubScriber<ResultEntity>(LoginActivity.this) {
                @Override
                public void onNext(ResultEntity resultEntity) {
                    waitLayout.disMiss();
                    // Success needs two checks: the envelope tag must be "1", and the out-field
                    // RETVAL must equal "S" ignoring case, so "s" also passes. Any other RETVAL
                    // shows RETMSG and stops without saving.
                    if (resultEntity != null && resultEntity.getTag().equals("1")) {
                        Map outField = resultEntity.getResult().getOutField();
                        if (!"S".equalsIgnoreCase((String) outField.get("RETVAL"))) {
                            showToast((String) outField.get("RETMSG"), Toast.LENGTH_LONG);
                            return;
                        }
                        // STClient.ACCOUNT is set before the user id is built from it; for
                        // example, account "1001" gives user id "patient_1001". The avatar is
                        // copied from RET_FACE, and UserInfo.save persists everything before goOn
                        // leaves the screen.
                        UserInfo instance = UserInfo.getInstance(mContext);
                        instance.setToken((String) outField.get("TOKEN"));
                        STClient.ACCOUNT = (String) outField.get("ACCOUNT");
                        instance.setACCOUNT(STClient.ACCOUNT);
                        instance.setID((String) outField.get("ID"));
                        instance.setPHONE((String) outField.get("PHONE"));
                        instance.setSEX((String) outField.get("SEX"));
                        instance.setHUAN_USERNAME((String) outField.get("HUAN_USERNAME"));
                        instance.setRET_FACE((String) outField.get("RET_FACE"));
                        instance.setUSERNAME((String) outField.get("USERNAME"));
                        instance.setUser_id("patient_" + STClient.ACCOUNT);
                        instance.setAvater(instance.getRET_FACE());
                        UserInfo.save(mContext);
                        goOn();
                    } else {
                        // A tag other than "1" shows the server's message and does not change any
                        // stored user data.
                        showToast(resultEntity.getMessage(), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The base subscriber handles the error first, then the overlay is hidden and
                    // a fixed network message is shown.
                    super.onError(e);
                    waitLayout.disMiss();
                    showToast("网络不稳定,请稍候再试", Toast.LENGTH_SHORT);
                }
            });
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int code) {
            Log.e(media.toString(), code + " ");

        }

    };
    private UMShareAPI umShareAPI;
    /**
     * Filled on each login click; after validation mPassword holds the MD5 digest, and mAccount is
     * later passed to the analytics sign-in.
     */
    String mAccount;
    String mPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_login);
        this.sinalogin = (LinearLayout) findViewById(R.id.sina_login);
        this.imgBack = (ImageView) findViewById(R.id.img_back);
        this.weixinlogin = (LinearLayout) findViewById(R.id.weixin_login);
        this.qqlogin = (LinearLayout) findViewById(R.id.qq_login);
        this.tvregist = (TextView) findViewById(R.id.tv_regist);
        this.btnlogin = (TextView) findViewById(R.id.btn_login);
        this.tvforgetpsw = (TextView) findViewById(R.id.tv_forget_psw);
        this.etpassword = (EditText) findViewById(R.id.et_pass_word);
        this.etphonenumber = (EditText) findViewById(R.id.et_phone_number);
        // Missing extra defaults to false, which means leaving the screen opens MainActivity.
        isFinsh = getIntent().getBooleanExtra("isFinish", false);
        login3Map = new HashMap<>();
        umShareAPI = UMShareAPI.get(this);
        waitLayout = new WaitLayout(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        // Runs after every view is bound, because it attaches listeners to them and pre-fills the
        // form.
        setView();
    }



    /**
     * Registers click handling and restores cached credentials. The password is restored only when
     * an account is cached too; it was cached as the raw typed text, so a restored password is
     * hashed again on the next click like newly typed text.
     */
    private void setView() {
        this.btnlogin.setOnClickListener(this);
        this.tvregist.setOnClickListener(this);
        this.tvforgetpsw.setOnClickListener(this);
        this.qqlogin.setOnClickListener(this);
        this.weixinlogin.setOnClickListener(this);
        this.sinalogin.setOnClickListener(this);
        this.imgBack.setOnClickListener(this);
        String account = CacheUtil.getString(LoginActivity.this, "ACCOUNT", "");
        String psw = CacheUtil.getString(LoginActivity.this, "PSW", "");
        if (!StringUtils.isEmpty(account)) {
            etphonenumber.setText(account);
            if (!StringUtils.isEmpty(psw)) {
                etpassword.setText(psw);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch below then acts only on this screen's
        // view ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                // Same back behaviour as onKeyDown: finish when isFinsh is set, otherwise open
                // MainActivity while this screen stays in the stack.
                if (isFinsh) {
                    this.finish();
                } else {
                    this.startActivity(new Intent(this, MainActivity.class));
                }
                break;
            case R.id.tv_forget_psw://忘记密码
                this.startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.btn_login:
                // Checks run in a fixed order and stop at the first failure: empty account after
                // trimming, phone format, empty password after trimming, then password length
                // through isPassStr. The length is counted on the untrimmed text.
                boolean isPhone = RegexUtils.checkPhone(etphonenumber.getText().toString() + "");
                mPassword = etpassword.getText().toString();
                mAccount = etphonenumber.getText().toString();
                if (StringUtils.isEmpty(mAccount.trim())) {
                    showToast("请输入手机号", Toast.LENGTH_LONG);
                    return;
                }
                if (!isPhone) {
                    showToast("请输入正确手机号", Toast.LENGTH_LONG);
                    return;
                }
                if (StringUtils.isEmpty(mPassword.trim())) {
                    showToast("请检查密码", Toast.LENGTH_LONG);
                    return;
                }
                if (!StringUtils.isPassStr(mPassword.length())) {
                    showToast("请检查密码", Toast.LENGTH_LONG);
                    return;
                }

                // Only the digest is sent; the text still in the field is what the success path
                // caches.
                mPassword = StringUtils.MD5(mPassword);
                toLogin(mAccount, mPassword);
                break;
            case R.id.tv_regist://注册
                this.startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.qq_login://QQ登录
                this.loginWithQQ();
                break;
            case R.id.weixin_login://微信登录
                this.loginWithWeixin();
                break;
            case R.id.sina_login://微博登录
                this.loginWithSina();
                break;
        }
    }

    private void toLogin(String account, String psw) {
        // The anonymous TypeToken subclass keeps the generic type Result<LoginModel> at runtime so
        // NSTClient can deserialize the response into it.
        Type type = new TypeToken<Result<LoginModel>>() {
        }.getType();
        if (waitLayout == null) {
            waitLayout = new WaitLayout(this, false);
        }
        // When the device reports no connection, no request is made and no message is shown.
        if (NetworkUtils.isConnected(this)) {
            NSTClient.login(type, account, psw, "patient", "patient", new STSubScriber<Result<LoginModel>>(this) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Shown once the request subscribes; onComplete or onError hides it again.
                    waitLayout.show();
                }

                @Override
                public void onNext(final Result<LoginModel> result) {
                    super.onNext(result);

                    // 10000 is the only accepted code; any other shows the server message and
                    // returns before UserInfo is touched, and onComplete still hides the overlay.
                    if (result.code != 10000) {
                        ToastUtil.remind(result.message);
                        return;
                    }
                    UserInfo instance = UserInfo.getInstance(mContext);
                    final LoginModel data = result.data;
                    instance.setToken(data.getToken());
                    LoginModel.PatientBean patient = data.getPatient();
                    LoginModel.PatientBean.PhysiqueBean physique = patient.getPhysique();
                    // The account comes from the physique block. The phone number prefers the
                    // physique value and falls back to the patient record when that is empty.
                    STClient.ACCOUNT = physique.getACCOUNT();
                    if (TextUtils.isEmpty(physique.getPHONE())) {
                        instance.setPHONE(patient.getPhone());
                    } else
                        instance.setPHONE(physique.getPHONE());
                    instance.setACCOUNT(physique.getACCOUNT());
                    instance.setID(patient.getId() + "");
                    // Sex is stored as the text form of the enum key, for example key 1 becomes
                    // "1".
                    instance.setSEX(patient.getSex().getKey() + "");
                    instance.setINVITE_CODE(patient.getInvite_code());
                    instance.setHUAN_USERNAME(patient.getHuan_username());
                    instance.setRET_FACE(physique.getPIC());

                    // When the patient has no name, a fixed Chinese prefix plus the patient id is
                    // used, so id 42 gives the prefix followed by "42"; the same rule is applied
                    // again for the Rong profile in loginRong.
                    String username;
                    if (TextUtils.isEmpty(data.getPatient().getName())) {
                        username = "糖友" + data.getPatient().getId();
                    } else {
                        username = data.getPatient().getName();
                    }
                    username = TextUtils.isEmpty(patient.getName()) ? username : patient.getName();
                    instance.setUSERNAME(username);
                    instance.setUser_id("patient_" + data.getPatient().getPhysique().getACCOUNT());
                    instance.setAvater(data.getPatient().getPhysique().getPIC());
                    instance.setRong_token(data.getRong_token());
                    UserInfo.save(mContext);

                    // The analytics sign-in uses the raw typed account, not the server's ACCOUNT.
                    MobclickAgent.onProfileSignIn(mAccount);

                    // Caches the field contents, with the password still unhashed, for setView to
                    // restore later; LOGINTYPE "0" marks phone login.
                    CacheUtil.putString(LoginActivity.this, "ACCOUNT", etphonenumber.getText().toString());
                    CacheUtil.putString(LoginActivity.this, "PSW", etpassword.getText().toString());
                    CacheUtil.putString(LoginActivity.this, "LOGINTYPE", "0");
                    // Failures here are caught and printed, so navigation still happens; the Rong
                    // connection is asynchronous, and goOn does not wait for it.
                    try {
                        loginRong(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    goOn();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    waitLayout.disMiss();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    e.printStackTrace();
                    waitLayout.disMiss();
                    MobclickAgent.reportError(mContext, e);
                    showToast("网络不稳定,请稍候再试", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * With isFinsh set, returns RESULT_OK and copies the launcher's "function" extra back so the
     * caller can resume that action; otherwise opens MainActivity. Both paths finish this screen.
     */
    private void goOn() {
        if (isFinsh) {
            Intent i = new Intent();
            i.putExtra("function", getIntent().getStringExtra("function"));
            setResult(RESULT_OK, i);
            finish();
        } else {
            Intent i = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Connects to Rong IM with the token from the login response and, once connected, publishes
     * the user's display name and avatar.
     */
    private void loginRong(final LoginModel data) { //region 登录
        LogUtil.i("融云", "    rong token present: " + !TextUtils.isEmpty(data.getRong_token()));
        RongIM.connect(data.getRong_token(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.d("融云", "onSuccess");
                //将自己的相关信息更新到融云的用户库中
                String username;
                if (TextUtils.isEmpty(data.getPatient().getName())) {
                    username = "糖友" + data.getPatient().getId();
                } else {
                    username = data.getPatient().getName();
                }
                // An empty picture gives a null avatar Uri; otherwise the picture string is parsed
                // as a Uri.
                if (TextUtils.isEmpty(data.getPatient().getPhysique().getPIC())) {
                    RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo("patient_" + data.getPatient().getId(), username, null));
                } else {
                    RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo("patient_" + data.getPatient().getId(), username, Uri.parse(data.getPatient().getPhysique().getPIC())));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.d("融云", "onError  code: " + errorCode);
            }
        });
        //endregion
    }

    /**
     * WEIXIN and QQ start authorization only when their client app is installed; otherwise a toast
     * is shown and nothing else happens.
     */
    public void loginWithWeixin() {
        if (umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            umShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        }

    }

    public void loginWithQQ() {
        if (umShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
            umShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
        } else {
            Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Authorization starts whether or not the SINA client is installed, because the isInstall
     * result is not checked.
     */
    public void loginWithSina() {
        umShareAPI.isInstall(this, SHARE_MEDIA.SINA);
        umShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this forwarded result to deliver authorization and profile callbacks to
        // umAuthListener and umGetUserInfo.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back key is always consumed and returns true. Without isFinsh it opens MainActivity
     * without finishing this screen; other keys return false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isFinsh) {
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                return true;
        }
        return false;
    }


    /**
     * 登录环信
     */
    public void loginHX(String token) {
        // Signs in to EMClient using the given token as the user name; the callback does not run
        // UI work directly.
        EMClient.getInstance().login(token, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
                // Group and conversation loading is posted to the UI thread through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 加载所有本地群和会话
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        Logger.d("登录聊天服务器成功！");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Only logs the failure; code and message are not used.
                Logger.d("main 登录聊天服务器失败！");
            }
        });
    }
}
