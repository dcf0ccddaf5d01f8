/*
 * Hosts the app's main screen: a five-slot bottom tab bar of fragments, a left drawer, and a
 * central button that leads to login, phone binding or the health archive depending on the user's
 * state. On creation it sets up Baidu location, starts a database service and binds to a
 * step-counting service. It then polls that service over Messenger every ten seconds and
 * republishes the step count on EventBus. For a logged-in user it also caches blood glucose target
 * ranges from the server and uploads today's stored step total. It checks for app updates with a
 * parser that picks the download URL by distribution channel. Whenever a launch intent carries the
 * remote-login state, it shows a dialog whose only button logs the user out.
 */
package net.jallarex.health.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.flyco.animation.Attention.Swing;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.Constant;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.base.UpdateEntity;
import net.jallarex.health.bean.BloodRangeBean;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.database.SaveDBService;
import net.jallarex.health.http.Api;
import net.jallarex.health.http.ApiService;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.activity.CGM2Activity;
import net.jallarex.health.leftmenu.setting.BindPhoneActivity;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.main.fragment.MainDoctorFragment;
import net.jallarex.health.main.fragment.MainRecordFragment;
import net.jallarex.health.main.fragment.MainServerFragment;
import net.jallarex.health.main.fragment.MainWikiFragment1;
import net.jallarex.health.main.widght.MainNavigateTabBar;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.peodmeter.bean.StepData;
import net.jallarex.health.peodmeter.service.StepService;
import net.jallarex.health.ui.archives.HealthArchivesActivity;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.MarketUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.RxUtil;
import net.jallarex.health.utils.StatusBarUtil;
import net.jallarex.health.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Implements Handler.Callback so that both the step service's replies and this activity's own
 * delayed poll messages arrive in handleMessage.
 */
public class MainActivity extends STActivity implements Handler.Callback {
    private static final String TAG_PAGE_DOCTOR = "医事";
    private static final String TAG_PAGE_PUBLISH = "";
    private static final String TAG_PAGE_RECORD = "记录";
    private static final String TAG_PAGE_SEVER = "服务";
    private static final String TAG_PAGE_WIKI = "百科";
    /**
     * Holds the last instance whose onCreate ran; getInstance returns null before any has run.
     */
    private static MainActivity instance;
    /**
     * Delay in milliseconds between receiving a step reply and sending the next request: 10000 ms
     * gives one poll every ten seconds plus the round trip.
     */
    private long TIME_INTERVAL = 10000;
    /**
     * Latest step count taken from a service reply; it is the value posted on each poll.
     */
    int STEP;
    private ApiService apiService;
    private Handler delayHandler;
    private DrawerLayout mDrawerLayout;
    private LocationClient mLocationClient;
    private MainNavigateTabBar mNavigateTabBar;
    private FrameLayout maincontainer;
    /**
     * Messenger to the bound step service, set only once onServiceConnected runs.
     */
    private Messenger messenger;
    private TextView tabposticon;
    /**
     * Reply target passed to the step service in every request; its Handler, built with this as
     * callback, routes replies into handleMessage.
     */
    private Messenger mGetReplyMessenger = new Messenger(new Handler(this));
    ServiceConnection conn = new ServiceConnection() {

        /**
         * 在建立起与Service的连接时会调用该方法
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Sends the first request (what 0) with replyTo set, which starts the poll loop;
            // handleMessage treats a what 1 reply as the step count.
            try {
                messenger = new Messenger(service);
                Message msg = Message.obtain(null,0);
                msg.replyTo = mGetReplyMessenger;
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.e("计步服务失去连接");
        }
    };
    /**
     * Receives each location fix; MyLocationListener stores it and stops the client.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Returns the fragment container frame, which is null until onCreate assigns it.
     */
    public View getRootView() {
        return maincontainer;
    }

    public static MainActivity getInstance() {
        return instance;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        // Location starts here, before permissions are requested; onGranted below starts the
        // client again once they are granted.
        initBDLocation();
        this.apiService = Api.getInstance(this.mContext).getApiService();
        this.tabposticon = (TextView) findViewById(R.id.tab_post_icon);
        this.mNavigateTabBar = (MainNavigateTabBar) findViewById(R.id.mainTabBar);
        this.maincontainer = (FrameLayout) findViewById(R.id.main_container);
        this.mDrawerLayout = (DrawerLayout) findViewById(R.id.left_menu_layout);
        // Hands the saved bundle to the tab bar, which is null on a fresh start, before any tab is
        // added.
        this.mNavigateTabBar.onRestoreInstanceState(bundle);
        this.tabposticon.setOnClickListener(this);
        instance = this;
        this.mNavigateTabBar.addTab(MainDoctorFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tab_doctor, R.mipmap.tab_doctor_select, TAG_PAGE_DOCTOR));
        this.mNavigateTabBar.addTab(MainServerFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tab_server, R.mipmap.tab_server_select, TAG_PAGE_SEVER));
        // Third slot has no fragment class and no icons, leaving a blank middle position; clicks
        // on tab_post_icon are handled in onClick instead.
        this.mNavigateTabBar.addTab(null, new MainNavigateTabBar.TabParam(0, 0, " "));
        this.mNavigateTabBar.addTab(MainWikiFragment1.class, new MainNavigateTabBar.TabParam(R.mipmap.tab_wiki, R.mipmap.tab_wiki_select, TAG_PAGE_WIKI));
        this.mNavigateTabBar.addTab(MainRecordFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tab_record, R.mipmap.tab_record_select, TAG_PAGE_RECORD));
        // Mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the drawer opens by swipe as well as
        // through openLeftLayout.
        this.mDrawerLayout.setDrawerLockMode(0);
        setupService();
        // Checks with the default builder only when its check entity already has a URL; any
        // exception from this lookup is logged and creation carries on.
        try {
            if (!StringUtils.isEmpty(UpdateBuilder.create().getCheckEntity().getUrl())) {
                UpdateBuilder.create().check();
            }
        } catch (Exception exception) {
            Logger.e(exception, exception.getMessage());
        }
        initLeftMenu();
        // Requests every permission declared in the manifest; results reach the library through
        // onRequestPermissionsResult. On grant the location client is started again so a fix can
        // be taken with permission in place, and denials are ignored.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            public void onGranted() {
                Logger.i("权限通过");
                MainActivity.this.mLocationClient.start();
            }

            public void onDenied(String permission) {
            }
        });
        // This extra marks a login from another device; onNewIntent runs the same check for
        // intents delivered to an existing instance.
        if (TextUtils.equals(getIntent().getStringExtra(Constant.LOGIN_STATE), Constant.LOGIN_STATE_01)) {
            LogUtil.i("登陆监听", "init");
            NormalDialogStyleTwo("异地登录提示", "您的账号已在其他设备上登录,如果不是您本人操作请及时修改密码。");
        }
        getSugerRange();
        // The CGM notification relaunches the app with this bundle: it leads on to the CGM screen.
        Bundle cgmBundle = getIntent().getBundleExtra(Constant.EXTRA_BUNDLE);
        if (cgmBundle != null && "CGM".equals(cgmBundle.getString("name"))) {
            startActivity(new Intent(this, CGM2Activity.class));
        }
        // Second update check, this time using the channel-aware config from initUpdate.
        createBuilder().check();
    }

    /**
     * Logged-in users only: fetches the user's blood glucose target ranges and caches a low and
     * high value per measurement type. Only code 10000 is acted on; any other code leaves the
     * cache as it was, and errors are only logged.
     */
    private void getSugerRange() {
        if (UserInfo.getInstance(mContext).isLogin()) {
            apiService.getBloodRange(UserInfo.getInstance(mContext).getID())
                    .compose(RxUtil.<BloodRangeBean>rxSchedulerHelper())
                    .subscribe(new DisposableObserver<BloodRangeBean>() {
                        @Override
                        public void onNext(BloodRangeBean bloodRangeBean) {
                            if (bloodRangeBean.getCode() == 10000) {
                                for (BloodRangeBean.DataBean dataBean : bloodRangeBean.getData()) {
                                    float hight = 0f;
                                    float low = 0f;
                                    // A zero bound from the server is replaced by a default: type
                                    // 2 with max 0 and min 5.0 caches eat_after_low 5.0 and
                                    // eat_after_HEIGHT 7.8. Types 1, 3 and 4 default to 3.9 and
                                    // 6.1, and unknown types are skipped.
                                    switch (dataBean.getType()) {
                                        case 1://空腹的
                                            hight = dataBean.getMax_value() == 0 ? 6.1f : (float) dataBean.getMax_value();
                                            low = dataBean.getMin_value() == 0 ? 3.9f : (float) dataBean.getMin_value();
                                            CacheUtil.putFloat(mContext, "eat_before_low", low);
                                            CacheUtil.putFloat(mContext, "eat_before_height", hight);
                                            break;
                                        case 2:
                                            hight = dataBean.getMax_value() == 0 ? 7.8f : (float) dataBean.getMax_value();
                                            low = dataBean.getMin_value() == 0 ? 4.4f : (float) dataBean.getMin_value();
                                            CacheUtil.putFloat(mContext, "eat_after_low", low);
                                            CacheUtil.putFloat(mContext, "eat_after_HEIGHT", hight);
                                            break;
                                        case 3:
                                            hight = dataBean.getMax_value() == 0 ? 6.1f : (float) dataBean.getMax_value();
                                            low = dataBean.getMin_value() == 0 ? 3.9f : (float) dataBean.getMin_value();
                                            CacheUtil.putFloat(mContext, "sleep_before_low", low);
                                            CacheUtil.putFloat(mContext, "sleep_before_height", hight);
                                            break;
                                        case 4:
                                            hight = dataBean.getMax_value() == 0 ? 6.1f : (float) dataBean.getMax_value();
                                            low = dataBean.getMin_value() == 0 ? 3.9f : (float) dataBean.getMin_value();
                                            CacheUtil.putFloat(mContext, "am_low", low);
                                            CacheUtil.putFloat(mContext, "am_height", hight);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i("获取错误", e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    private void initBDLocation() {
        // Built on the application context, so the client does not hold this activity; the
        // listener stops it after each first fix.
        this.mLocationClient = new LocationClient(getApplicationContext());
        this.mLocationClient.registerLocationListener(this.myListener);
        initLocation();
        this.mLocationClient.start();
    }

    private void initLocation() {
        // Asks for high-accuracy fixes in bd09ll coordinates, with address, location description
        // and nearby POI list, GPS enabled and simulated GPS not accepted.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        this.mLocationClient.setLocOption(option);
    }

    public void openLeftLayout() {
        // Gravity 3 is Gravity.LEFT: toggles the left drawer open or closed.
        if (this.mDrawerLayout.isDrawerOpen(3)) {
            this.mDrawerLayout.closeDrawer(3);
        } else {
            this.mDrawerLayout.openDrawer(3);
        }
    }

    private void initLeftMenu() {
        this.mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            public void onDrawerStateChanged(int newState) {
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            public void onDrawerOpened(View drawerView) {
                // Makes the drawer panel consume touches so taps do not fall through to the
                // content beneath it.
                drawerView.setClickable(true);
            }

            public void onDrawerClosed(View drawerView) {
                // Mode 1 is LOCK_MODE_LOCKED_CLOSED and edge 5 is Gravity.RIGHT, so after each
                // close the right-edge drawer is locked shut.
                MainActivity.this.mDrawerLayout.setDrawerLockMode(1, 5);
            }
        });
    }

    public void onClick(View v) {
        // The central button routes by account state: a user who is not logged in goes to login, a
        // logged-in user without a phone number goes to phone binding, and only a user with both
        // opens the health archive.
        if (v.getId() == R.id.tab_post_icon) {
            if (!UserInfo.getInstance(this.mContext).isLogin()) {
                OtherUtils.toLogin(this);
            } else if (StringUtils.isEmpty(UserInfo.getInstance(this.mContext).getPHONE())) {
                startActivity(new Intent(this, BindPhoneActivity.class));
            } else {
                startIntent.setClass(this, HealthArchivesActivity.class);
                startActivity(startIntent);
            }
        }
    }

    public class MyLocationListener implements BDLocationListener {
        /**
         * Stores each fix on the application and posts event 4387 with no payload, then stops the
         * client, so each start yields a single fix.
         */
        public void onReceiveLocation(BDLocation bdLocation) {
            Logger.d("定位:" + bdLocation.getCity());
            STApplication.getInstance().setBdLocation(bdLocation);
            EventBus.getDefault().post(new MessageEvent(4387, null));
            MainActivity.this.mLocationClient.stop();
        }

        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    //服务
    private void setupService() {
        // Starts the database service, then both binds to and starts the step service. Binding
        // with flag 1 (BIND_AUTO_CREATE) provides the Messenger channel, and the started state
        // keeps the service running after unbindService in onDestroy.
        Intent intent = new Intent(this, SaveDBService.class);
        this.startService(intent);
        Logger.e("计步服务");
        // Separate Handler for delayed poll messages, so onDestroy can cancel them without
        // touching the reply Messenger's handler.
        this.delayHandler = new Handler(this);
        Intent intent2 = new Intent(this, StepService.class);
        this.bindService(intent2, conn, 1);
        startService(intent2);
        // Uploads today's stored step total once per activity creation.
        upDateSTEP();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Poll loop: what 1 is a reply carrying the step count and schedules what 2 after
        // TIME_INTERVAL, and what 2 sends the next request and posts the last count as event 54.
        // Example: a reply with step 1200 at t=0 leads to a new request and a post of 1200 at t=10
        // s.
        switch (msg.what){
            case 1:
                STEP = msg.getData().getInt("step");
                // delayHandler is null after onDestroy, so a reply arriving later ends the loop
                // instead of scheduling another poll.
                if (delayHandler != null) {
                    delayHandler.sendEmptyMessageDelayed(2,TIME_INTERVAL);
                }
                break;
            case 2:
                try {
                    Message msg1 = Message.obtain(null,0);
                    msg1.replyTo = mGetReplyMessenger;
                    messenger.send(msg1);
                    EventBus.getDefault().post(new MessageEvent(54,STEP));

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
        }
        // Returning false lets Handler go on to its own handleMessage, which is the empty default
        // for these plain Handler instances.
        return false;
    }
    /**
     * Logged-in users only: reads today's StepData row from the local database and uploads its
     * step string. Nothing is sent when there is no row or the value is "0"; the response is only
     * logged and errors are dropped.
     */
    private void upDateSTEP() {
        if (UserInfo.getInstance(mContext).isLogin()) {
            List datasList = DbUtils.getInstance().getQueryByWhere(StepData.class, "today", new String[]{DateUtils.getTodayDate()});
            String STEP = "0";
            if (datasList != null && datasList.size() > 0) {
                StepData data = (StepData) datasList.get(0);
                STEP = data.getStep();
            }
            if ("0".equals(STEP)) return;
            Logger.e("上传运动数据" + STEP);
            STSubScriber STSubScriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onNext(ResultEntity resultEntity) {
                    Logger.e(new Gson().toJson(resultEntity));
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            };
            STClient.getInstance().saveBloodMotion(mContext,  DateUtils.getTodayDate(), "计步器", STEP + "", "", STSubScriber);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK: back shows the exit dialog and is consumed, while
        // every other key returns false without reaching the superclass.
        if (keyCode != 4) {
            return false;
        }
        exitAppDialog(this);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(conn);
        // Removing all pending messages and nulling the handler stops the poll loop, because
        // handleMessage no longer schedules what 2.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to the permissions library, which then invokes the onGranted or
        // onDenied callback registered in onCreate.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results to the Umeng share SDK so its share and login flows receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        if (TextUtils.equals(intent.getStringExtra(Constant.LOGIN_STATE), Constant.LOGIN_STATE_01)) {
            LogUtil.i("登陆监听", "onNewIntent");
            NormalDialogStyleTwo("异地登录提示", "您的账号已在其他设备上登录,如果不是您本人操作请及时修改密码。");
        }
    }

    /**
     * 异地登陆提示
     */
    private void NormalDialogStyleTwo(String mTitle, String mContent) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setTitle(mTitle);
        // With outside touches not cancelling it, the single button is the intended way to leave
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.content(mContent)//
                .style(1)//
                .titleTextSize(23)//
                .showAnim(new Swing())//
                .btnNum(1)
                .btnText("登录")
                .dismissAnim(new SlideBottomExit())//
                .show();
        // The button clears the local session, meaning user info and the cached account, password
        // and login type. It then logs out of the Hyphenate chat client and the analytics profile
        // and opens LoginActivity with conflict set to true.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                UserInfo.logout(mContext);
                CacheUtil.putString(mContext, "ACCOUNT", "");
                CacheUtil.putString(mContext, "PSW", "");
                CacheUtil.putString(mContext, "LOGINTYPE", "");
                EMClient.getInstance().logout(true);
                MobclickAgent.onProfileSignOff();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("conflict", true);
                startActivity(intent);

            }
        });
    }
    /**
     * Builds an UpdateBuilder from the config returned by initUpdate.
     */
    private UpdateBuilder createBuilder() {
        UpdateBuilder.create();
        return UpdateBuilder.create(initUpdate());
    }
    private UpdateConfig initUpdate() {
        return UpdateConfig.getConfig()
                .setUrl(Constant.CheckUpdate)
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String check) throws Exception {
                        Update update = new Update();
                        Gson gson = new Gson();
                        // The channel name from the manifest meta-data UMENG_CHANNEL is mapped to
                        // an index into the server's ALLURL list, which selects the download link
                        // for this distribution channel.
                        String channel = MarketUtils.getAppMetaData(getApplication(), "UMENG_CHANNEL");
                        LogUtil.i("版本升级", channel);
                        int position = MarketUtils.getChannel(channel);
                        try {
                            // Any failure here, such as malformed JSON, an index past the end of
                            // ALLURL or a non-numeric version code, is caught and logged, and an
                            // Update left at its defaults is returned.
                            UpdateEntity updateEntity = gson.fromJson(check, UpdateEntity.class);
                            LogUtil.json("版本升级", check);
                            UpdateEntity.ResultBean.OutFieldBean ur = updateEntity.getResult().getOutField();
                            UpdateEntity.ResultBean.OutFieldBean.ALLURLBean allurlBean = ur.getALLURL().get(position);
                            // An empty channel URL falls back to the general FILEPATH; if that is
                            // empty as well, no update fields are set.
                            if (TextUtils.isEmpty(allurlBean.getUrl())) {
                                allurlBean.setUrl(ur.getFILEPATH());
                            }
                            if (!StringUtils.isEmpty(allurlBean.getUrl())) {
                                update.setUpdateUrl(allurlBean.getUrl());
                                update.setUpdateContent(ur.getVERINFO());
                                update.setVersionName(ur.getVERSION());
                                // An ISFORCE value of "1" marks the update as forced; any other
                                // value, null included, does not.
                                update.setForced("1".equals(ur.getISFORCE()) ? true : false);
                                update.setVersionCode(Integer.parseInt(ur.getVersionCode()));
                            }
                        } catch (Exception e) {
                            Logger.d("更新解析错误");
                        }
                        return update;
                    }
                });
    }
}
