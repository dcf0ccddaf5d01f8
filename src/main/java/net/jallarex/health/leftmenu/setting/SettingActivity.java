/*
 * Settings screen. Voice and vibration switches are saved at once under "VoiceTip" and
 * "VibrateTip". Other rows open further screens, clear the image cache on a background thread or
 * run an update check. The update check goes through the update plugin with a parser that picks a
 * download URL by install channel. Login state hides the logout button and routes feedback to
 * login. Logout uploads today's step count, logs out of the chat client, clears user info, stored
 * credentials and the "config" preferences, then opens LoginActivity.
 */
package net.jallarex.health.leftmenu.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.Constant;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.base.UpdateEntity;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.http.STClient;
import net.jallarex.health.leftmenu.activity.AgreementActivity;
import net.jallarex.health.leftmenu.activity.FaqActivity;
import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.peodmeter.bean.StepData;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.ImageCatchUtil;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.MarketUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.utils.ToastUtil;
import net.jallarex.health.widght.SwitchButton.SwitchButton;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

public class SettingActivity extends STActivity {

    private TextView toolbarTitle;
    private Button logoutBtn;
    private ImageView toolBack;
    private RelativeLayout settingagreement;
    private RelativeLayout settingevaluate;
    private RelativeLayout settingfont;
    private RelativeLayout settingsuggestion;
    private RelativeLayout settingclearcache;
    private RelativeLayout checkUpdate;
    private TextView tvsettingcache;
    private TextView versionName;
    private RelativeLayout settingaccountsecure;
    private SwitchButton switchButton;
    private SwitchButton vibrateButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initListener();
    }

    private long currentlong =0l;
    private int count =0;
    private void initView() {
        settingsuggestion = (RelativeLayout) findViewById(R.id.setting_suggestion);
        settingevaluate = (RelativeLayout) findViewById(R.id.setting_evaluate);
        settingagreement = (RelativeLayout) findViewById(R.id.setting_agreement);
        settingclearcache = (RelativeLayout) findViewById(R.id.setting_clear_cache);
        tvsettingcache = (TextView) findViewById(R.id.tv_setting_cache);
        versionName = (TextView) findViewById(R.id.tv_versionname);
        settingfont = (RelativeLayout) findViewById(R.id.setting_font);
        checkUpdate = (RelativeLayout) findViewById(R.id.setting_check_update);
        settingaccountsecure = (RelativeLayout) findViewById(R.id.setting_account_secure);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        logoutBtn = (Button) findViewById(R.id.setting_logout);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        vibrateButton = (SwitchButton) findViewById(R.id.vibrate_button);

        toolbarTitle.setText(R.string.setting);
        versionName.setText("当前版本:" + MarketUtils.getVersionName(this));
        // The evaluate row is hidden when no app-market package is found, since there would be
        // nowhere to send the user.
        if (MarketUtils.queryInstalledMarketPkgs(this).size() == 0) {
            settingevaluate.setVisibility(View.GONE);
        }
        // Shows the image cache size as returned by ImageCatchUtil; it is refreshed after
        // clearing.
        tvsettingcache.setText(ImageCatchUtil.getInstance().getCacheSize());

        // Logged-out users have nothing to log out of, so the button is hidden.
        if (!UserInfo.getInstance(mContext).isLogin()){
            logoutBtn.setVisibility(View.GONE);
        }

        // Both switches default to on when no value has been saved yet.
        boolean voice = CacheUtil.getBoolean(this,"VoiceTip",true);
        boolean vibrate = CacheUtil.getBoolean(this,"VibrateTip",true);
        switchButton.setChecked(voice);
        vibrateButton.setChecked(vibrate);

        //开关按钮监听
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.e("消息开关："+isChecked);
                // Each toggle is saved right away, with no save button.
                CacheUtil.putBoolean(SettingActivity.this,"VoiceTip",isChecked);

            }
        });
        vibrateButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.e("震动开关："+isChecked);
                CacheUtil.putBoolean(SettingActivity.this,"VibrateTip",isChecked);

            }
        });
    }

    private void initListener() {
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        checkUpdate.setOnClickListener(this);
        settingsuggestion.setOnClickListener(this);
        settingevaluate.setOnClickListener(this);
        settingagreement.setOnClickListener(this);
        settingclearcache.setOnClickListener(this);
        settingfont.setOnClickListener(this);
        settingaccountsecure.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
    }

    /**
     * Uploads today's step count as a one-off. It reads today's StepData rows and uses the first
     * row's step, or "0" when there are none. Both the reply and any error are ignored.
     */
    private void upDateSTEP(){

        List<StepData> list= DbUtils.getInstance().getQueryByWhere(StepData.class,"today",new String[]{DateUtils.getTodayDate()});
        String step="0";
        if (list!=null&&list.size()>0){
            step=list.get(0).getStep();
        }
        Logger.e("上传运动数据"+step);
        STSubScriber<ResultEntity> subscriber=new STSubScriber<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
            }
        };
        STClient.getInstance().saveBloodMotion(mContext, DateUtils.getTodayDate(), "计步器",step,"",subscriber);

    }
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the screen's own rows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.setting_account_secure:
                startActivity(new Intent(this, UserAndSafeActivity.class));
                break;
            case R.id.setting_font:
                startActivity(new Intent(this,FontActivity.class));
                break;
            case R.id.setting_check_update:
                // Of the callbacks, only noUpdate does anything here, showing an "already latest"
                // toast; the others are empty.
                createBuilder()
                        .setCheckCallback(new CheckCallback() {
                            @Override
                            public void onCheckStart() {

                            }

                            @Override
                            public void hasUpdate(Update update) {

                            }

                            @Override
                            public void noUpdate() {
                                ToastUtil.remind("您已是最新版本");
                            }

                            @Override
                            public void onUserCancel() {

                            }

                            @Override
                            public void onCheckIgnore(Update update) {

                            }

                            @Override
                            public void onCheckError(Throwable t) {

                            }
                        })
                        .check();

                break;
            case R.id.setting_clear_cache:
                // The clear runs on a new thread to keep the UI thread free. The size label,
                // dialog and toast are posted back with runOnUiThread because views must be
                // touched there.
                dialog.show("清除缓存");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImageCatchUtil.getInstance().clearImageAllCache();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvsettingcache.setText(ImageCatchUtil.getInstance().getCacheSize());
                                dialog.closeDialog();
                                Toast.makeText(mContext, "清除成功", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }).start();

                break;
            case R.id.setting_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;

            case R.id.setting_evaluate:
                MarketUtils.launchAppDetail(this, getPackageName(), "");
                break;
            case R.id.setting_suggestion:
                // Feedback needs a logged-in user, so logged-out users are sent to login instead.
                if (!UserInfo.getInstance(mContext).isLogin()){
                    OtherUtils.toLogin(this);
                }else{
                    startActivity(new Intent(this, FaqActivity.class));
                }

                break;
            case R.id.setting_logout:

                // The step upload is started before the user data is cleared below.
                upDateSTEP();
                // Chat-client logout with the unbind flag set to true; every callback is empty, so
                // its result is not acted on.
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
                UserInfo.logout(mContext);


                // Stored login details are overwritten with empty strings under ACCOUNT, PSW and
                // LOGINTYPE.
                CacheUtil.putString(this, "ACCOUNT", "");
                CacheUtil.putString(this, "PSW", "");
                CacheUtil.putString(this, "LOGINTYPE", "");


                EMClient.getInstance().logout(true);
                MobclickAgent.onProfileSignOff();
                startIntent=new Intent(this, LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity to the top of the task
                // and removes the activities above it.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // commit() writes the cleared "config" preferences synchronously, before the login
                // screen starts.
                getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().commit();
                startActivity(startIntent);
                finish();
                break;
        }
    }

    /**
     * Offers three server choices and stores the chosen position (0, 1 or 2) under "debug_url";
     * the toast says it takes effect after a restart. Any other position writes nothing.
     */
    private void ActionSheetDialog() {
        String[] stringItems = {"正式服务器", "测试服务器", "自定义"};
        final ActionSheetDialog dialog = new ActionSheetDialog(SettingActivity.this, stringItems, null);
        dialog.title("选择服务器")
                .titleTextSize_SP(14.5f)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        CacheUtil.putInt(mContext, "debug_url", 0);
                        break;
                    case 1:
                        CacheUtil.putInt(mContext, "debug_url", 1);
                        break;
                    case 2:
                        CacheUtil.putInt(mContext, "debug_url", 2);
                        break;
                }
                // Reads the value back with a default of -1, so the log shows -1 if nothing was
                // stored.
                Logger.d(CacheUtil.getInt(mContext, "debug_url", -1) + "保存成功");
                showToast("设置成功，重启生效", Toast.LENGTH_LONG);
                dialog.dismiss();
            }
        });
    }

    /**
     * The builder is configured from initUpdate's URL and parser.
     */
    private UpdateBuilder createBuilder() {
        UpdateBuilder.create();
        UpdateBuilder builder = UpdateBuilder.create(initUpdate());
        return builder;
    }

    private UpdateConfig initUpdate() {

        // The parser returns an Update, or throws when the response cannot be parsed. Its fields
        // are filled only when a non-empty download URL is found.
        return UpdateConfig.getConfig().setUrl(Constant.CheckUpdate).setUpdateParser(new UpdateParser() {
            @Override
            public Update parse(String check) throws Exception {
                Update update = new Update();
                Gson gson = new Gson();
                // The channel name from the app's manifest metadata is mapped to an index that
                // selects an entry in the server's ALLURL list.
                String channelStr = MarketUtils.getAppMetaData(getApplication(), "UMENG_CHANNEL");
                LogUtil.i("版本升级", channelStr);
                int channel = MarketUtils.getChannel(channelStr);
                try {
                    UpdateEntity entity = gson.fromJson(check, UpdateEntity.class);
                    LogUtil.json("版本升级", check);
                    UpdateEntity.ResultBean.OutFieldBean out = entity.getResult().getOutField();
                    // If the index is beyond the list, or any nested field is missing, the
                    // exception goes to the catch, which logs and rethrows it.
                    UpdateEntity.ResultBean.OutFieldBean.ALLURLBean urlBean = out.getALLURL().get(channel);
                    // For channel index 14 the listed URL is replaced with the reply's FILEPATH
                    // before the emptiness check.
                    if (channel == 14) {
                        urlBean.setUrl(out.getFILEPATH());
                    }
                    // With an empty URL the Update is returned with none of its fields set.
                    if (!StringUtils.isEmpty(urlBean.getUrl())) {
                        update.setUpdateUrl(urlBean.getUrl());
                        update.setUpdateContent(out.getVERINFO());
                        update.setVersionName(out.getVERSION());
                        // Forced only when ISFORCE is exactly "1"; any other value, including
                        // null, gives false.
                        update.setForced("1".equals(out.getISFORCE()));
                        // A versionCode that is not an integer throws NumberFormatException, which
                        // is logged and rethrown like other parse errors.
                        update.setVersionCode(Integer.parseInt(out.getVersionCode()));
                    }
                } catch (Exception e) {
                    Logger.d("更新解析错误");
                    // Rethrowing passes the failure on to the caller of parse instead of returning
                    // an empty Update.
                    throw e;
                }
                return update;
            }
        });
    }
}
