/*
 * Settings and help screen: its rows open other screens, check for an app update, clear cached
 * files, open the app's store page and log the user out. ButterKnife fills the fields and sends
 * every click to onClick, which switches on the view id. onAfterOnCreate has to set the content
 * view before binding, then fills the version label and hides rows based on installed stores and
 * login state. The update check shares waitLayer with an Umeng listener that closes it, and
 * onDestroy removes that listener from the agent.
 */
package net.jallarex.health;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.jallarex.health.activity.UserAndSafeActivity;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.ClearUtils;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.MarketUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.TTDialogUtil;

public class SetAndHelpActivity extends TTBaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.img_font)
    RelativeLayout imgFont;
    @Bind(R.id.rl_checkversion)
    RelativeLayout rlCheckversion;
    @Bind(R.id.rl_clearCache)
    RelativeLayout rlClearCache;
    @Bind(R.id.rl_description)
    RelativeLayout rlDescription;
    @Bind(R.id.rl_protocol)
    RelativeLayout rlProtocol;
    @Bind(R.id.tv_out)
    TextView tvOut;
    @Bind(R.id.rl_userandsafe)
    RelativeLayout rlUserandsafe;

    @Bind(R.id.set_version)
    TextView tvVersion;
    @Bind(R.id.rl_idea)
    RelativeLayout rl_idea;
    @Bind(R.id.rl_pingjia)
    RelativeLayout rl_pingjia;
    @Bind(R.id.rl_custom_menu)
    RelativeLayout rl_custom_menu;
    /**
     * Holds the latest clear-cache confirm dialog; each click on that row replaces it with a newly
     * created one.
     */
    Dialog dialog = null;
    /**
     * Same object as this, kept so the anonymous listeners below can pass the activity as a
     * Context.
     */
    private Context mContext;

    /**
     * Progress overlay shown while the update check runs; created once in onAfterOnCreate and
     * closed by the update listener.
     */
    WaitLayer waitLayer;

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it
        // and throws on any missing one.
        setContentView(R.layout.activity_setandhelp);
        ButterKnife.bind(this);
        mContext = this;

        waitLayer = new WaitLayer(this);
        // Appends the versionName read by getVersionName to the label prefix.
        tvVersion.setText("当前版本:" + getVersionName());
        // With an empty list of installed store packages, size is 0 and the rating row rl_pingjia
        // is hidden; with one or more it stays as the layout declares it.
        ArrayList<String> pkgNames = MarketUtils.queryInstalledMarketPkgs(this);
        LogUtils.d("应用市场数量:" + pkgNames.size() + "---" + pkgNames);
        if (pkgNames.size() == 0) {
            rl_pingjia.setVisibility(View.GONE);
        }
        // The logout text follows the login flag read here once; it is not updated again while
        // this activity lives.
        if (MyApplication.isLogin)
            tvOut.setVisibility(View.VISIBLE);
        else
            tvOut.setVisibility(View.GONE);
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Reached through the listeners set by the ViewBinder. The local intent is used only by the
     * first two cases, and the other cases build their own.
     */
    @Override
    @OnClick({R.id.img_back, R.id.rl_userandsafe, R.id.rl_checkversion,
            R.id.img_font, R.id.rl_clearCache, R.id.rl_protocol, R.id.rl_idea,
            R.id.tv_out, R.id.rl_description, R.id.rl_pingjia, R.id.rl_custom_menu})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.rl_userandsafe:
                // Account and security needs a logged-in user; otherwise OtherUtils.toLogin is
                // called instead of opening UserAndSafeActivity.
                if (MyApplication.isLogin) {
                    intent = new Intent(this, UserAndSafeActivity.class);
                    startActivity(intent);
                } else {
                    OtherUtils.toLogin(this);
                }

                break;

            case R.id.img_font:
                intent = new Intent(this, ChangeFontActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_custom_menu:
                Intent intent_controlpanel = new Intent();
                intent_controlpanel.setClass(mContext, CustomMenuActivity.class);
                startActivity(intent_controlpanel);
                break;

            case R.id.rl_checkversion:
                //自动更新
                waitLayer.show();
                // Auto popup is turned off so the listener below decides what to show for each
                // result instead of the agent's own dialog.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                // The listener is set before update() so it is in place when the result arrives,
                // and it replaces any listener left by an earlier click.
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        // The overlay is closed first for every status, including a value not
                        // matched below, which then shows nothing else.
                        waitLayer.closeDialog();
                        switch (updateStatus) {
                            case 0: // has update
                                UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
                                break;
                            case 1: // has no update
                                TTDialogUtil.showMyToast(SetAndHelpActivity.this, "当前已是最新版本");
                                break;
                            case 2: // none wifi
                                Toast.makeText(mContext, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            case 3: // time out
                                Toast.makeText(mContext, "网络超时", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                UmengUpdateAgent.update(this);
                break;

            case R.id.rl_clearCache:

                // The confirm button clears both caches, shows a toast and dismisses; the cancel
                // button only dismisses.
                dialog = TTDialogUtil.createConfirmDialog(this, 0, "", "是否清除缓存?", "清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 清除缓存
                        ClearUtils.cleanInternalCache(mContext);
                        // Besides the app's internal cache, this clears the path made of the
                        // external storage root plus /net.jallarex.health.
                        ClearUtils.cleanCustomCache(Environment.
                                getExternalStorageDirectory() + "/net.jallarex.health");

                        TTDialogUtil.showMyToast(mContext, "清除缓存成功");

                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;


            case R.id.rl_pingjia:
                //当前包名，既是要评价的包名
                MarketUtils.launchAppDetail(this, getPackageName(), "");
                break;

            case R.id.rl_idea:
                Intent ideaIntent = new Intent();
                ideaIntent.setClass(mContext, FaqActivity.class);
                startActivity(ideaIntent);

                break;

            case R.id.rl_description:
                Intent desIntent = new Intent();
                desIntent.setClass(mContext, InstructionActivity.class);
                startActivity(desIntent);
                break;

            case R.id.rl_protocol:
                Intent proIntent = new Intent();
                proIntent.setClass(mContext, AgreementActivity.class);
                startActivity(proIntent);
                break;

            case R.id.tv_out:
                // The login flag is cleared first; the steps after it end the chat session, turn
                // off auto login and overwrite the stored third-party login fields.
                MyApplication.isLogin = false;
                {
                    EMChatManager.getInstance().logout();
                    // commit() writes synchronously, so the autoLogin flag is saved before
                    // LoginActivity is started below.
                    this.getSharedPreferences("autoLogin", Context.MODE_PRIVATE).edit().putBoolean("autoLogin", false).commit();
                    SharedPreferences preference = getSharedPreferences("otherLogin", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    // Values are overwritten rather than removed, so later reads return these
                    // values and not the defaults passed to getString.
                    editor.putString("OTHERLOGIN", "0");
                    editor.putString("NA", "");
                    editor.putString("SEX", "");
                    editor.putString("FACE", "");
                    editor.putString("UID", "");
                    editor.commit();
                    // Subscribers on the default EventBus receive a ResultEvent built from 0 and
                    // "logout", posted after the preferences are saved.
                    EventBus.getDefault().post(new ResultEvent(0, "logout"));
                    startActivity(new Intent(this, LoginActivity.class));
                    MobclickAgent.onProfileSignOff();
                    // finish() removes this screen from the back stack once LoginActivity has been
                    // started.
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // setUpdateListener is a static call and the anonymous listener holds this activity, so it
        // is cleared before the activity is destroyed.
        UmengUpdateAgent.setUpdateListener(null);
        super.onDestroy();
    }

    /**
     * Reads versionName from this app's own PackageInfo; flag 0 requests only the basic package
     * fields.
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        return version;
    }

}
