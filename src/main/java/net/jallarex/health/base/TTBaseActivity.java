/*
 * Base screen that sets up the translucent status bar, analytics, push, the event bus and a shared
 * exit broadcast for every subclass. onCreate runs onBeforeOnCreate, window setup and
 * super.onCreate, then onAfterOnCreate and initStatusBarColor. Subclasses therefore build their
 * views between framework setup and status bar colouring. onResume and onPause flip isFinish and
 * currentActivity and report page start and end to the analytics SDKs. Confirming the exit dialog
 * broadcasts EXIT_APP, and each live instance's receiver finishes its own activity, closing every
 * open screen.
 */
package net.jallarex.health.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.debug.hv.ViewServer;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import de.greenrobot.event.EventBus;

import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.easemob.applib.controller.HXSDKHelper;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.LogUtils;

/**
 * Introduction:基类。
 */
public abstract class TTBaseActivity extends AppCompatActivity implements View.OnClickListener, ISimpleDialogListener {
    public static final String EXIT_APP = "exit_app";
    /**
     * false while resumed, true from onPause until the next onResume.
     */
    protected boolean isFinish = false;
    protected WaitLayer dialog;
    protected Context mContext;
    protected Snackbar snackbar;
    protected ImageLoader imageLoader;
    /**
     * Points to this activity only between onResume and onPause, otherwise null.
     */
    protected Activity currentActivity;
    protected Intent startIntent;
    protected ExitBroadcastReceiver exit_receiver;
    protected SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.i(getClass().getName());
        // Runs before the window feature request and super.onCreate, so subclasses should not set
        // content here.
        onBeforeOnCreate(savedInstanceState);
        // requestFeature must run before any content view is set, which is why this comes ahead of
        // super.onCreate and onAfterOnCreate.
        setTransucentStatus();
        startIntent = getIntent();
        super.onCreate(savedInstanceState);
        MobclickAgent.updateOnlineConfig(this);
        dialog = new WaitLayer(this);
        imageLoader = ImageLoader.getInstance();
        mContext = this;
        if (getSupportActionBar() != null && getSupportActionBar().isShowing()) {
            getSupportActionBar().hide();
        }
        // Created before onAfterOnCreate and initStatusBarColor so that setStatusBarColor works
        // from those hooks.
        tintManager = new SystemBarTintManager(this);
        exit_receiver = new ExitBroadcastReceiver();
        // Paired with unregisterReceiver in onDestroy; every instance listens, so one EXIT_APP
        // broadcast finishes all screens that are created and not yet destroyed.
        registerReceiver(exit_receiver, new IntentFilter(EXIT_APP));
        onAfterOnCreate(savedInstanceState);
        initStatusBarColor();
        // Unregistered in onDestroy; subclasses receive events through onEventMainThread.
        EventBus.getDefault().register(this);
        PushAgent.getInstance(mContext).onAppStart();
        ViewServer.get(this).addWindow(this);
    }

    public void setStatusBarColor(int Color) {
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(Color);
        tintManager.setStatusBarDarkMode(false, this);
    }

    protected void setTransucentStatus() {
        //透明状态栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // On Lollipop and later the layout extends under a transparent, app-drawn status bar. On
        // KitKat the translucent status flag is used instead. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setFitsSystemWindows(true);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setFitsSystemWindows(true);
            setTranslucentStatus(true);
        }

    }

    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Gives every subclass an event method, so EventBus registration in onCreate finds one;
     * subclasses override it to receive ResultEvent posts on the main thread.
     */
    public void onEventMainThread(ResultEvent resultEvent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with addWindow in onCreate and removeWindow in onDestroy.
        ViewServer.get(this).setFocusedWindow(this);
        currentActivity = this;
        isFinish = false;
        HXSDKHelper.getInstance().getNotifier().reset();
        MobclickAgent.onPageStart(this.getClass().getName()); //统计页面
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        com.baidu.mobstat.StatService.onResume(this);
        MiStatInterface.recordPageStart(this, this.getClass().getName());
        // The font scale is stored in "font_setting" under "font_size" and defaults to 1.0. It is
        // reapplied on every resume, so a change shows when the user returns; for example, 1.2
        // makes text 20% larger.
        SharedPreferences sp = getSharedPreferences("font_setting", Context.MODE_PRIVATE);
        float size = sp.getFloat("font_size", 1.0f);
        Resources resource = getResources();
        Configuration c = resource.getConfiguration();
        c.fontScale = size;
        resource.updateConfiguration(c, resource.getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ViewServer.get(this).removeWindow(this);
        unregisterReceiver(exit_receiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        isFinish = true;
        com.baidu.mobstat.StatService.onPause(this);
        currentActivity = null;
        MiStatInterface.recordPageEnd();
    }

    /**
     * 退出APP对话框
     *
     * @param context
     */
    public void exitAppDialog(Context context) {
        // Request code 273 ties this dialog to onPositiveButtonClicked.
        SimpleDialogFragment.createBuilder(mContext, getSupportFragmentManager())
                .setTitle("温馨提示")
                .setMessage("确认退出随糖?")
                .setPositiveButtonText("退出")
                .setNegativeButtonText("取消")
                .setRequestCode(273)
                .show();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only the exit dialog's confirm clears the login state and broadcasts EXIT_APP.
        if (requestCode == 273) {
            MyApplication.isLogin = false;
            Intent in = new Intent(EXIT_APP);
            sendBroadcast(in);
        }
    }

    @Override
    public void onClick(View view) {

    }

    public void statusColorChange(Bitmap bitmap) {
        // The palette is built off the main thread. If the bitmap has no vibrant swatch, or the
        // device is below Lollipop, the status bar colour stays unchanged.
        Palette.generateAsync(bitmap,
                new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        Palette.Swatch vibrant = palette.getVibrantSwatch();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            //状态栏颜色根据图片调整
                            if (vibrant != null) {
                                window.setStatusBarColor(colorBurn(vibrant.getRgb()));
                            }
                        }
                    }
                });

    }

    /**
     * Darkens a colour by scaling each channel by 0.9 and flooring. For 0xFF64C8FA, red 100, green
     * 200 and blue 250 become 90, 180 and 225. Color.rgb makes the result fully opaque.
     */
    private int colorBurn(int RGBValues) {
        int alpha = RGBValues >> 24;
        int red = RGBValues >> 16 & 0xFF;
        int green = RGBValues >> 8 & 0xFF;
        int blue = RGBValues & 0xFF;
        red = (int) Math.floor(red * (1 - 0.1));
        green = (int) Math.floor(green * (1 - 0.1));
        blue = (int) Math.floor(blue * (1 - 0.1));
        return Color.rgb(red, green, blue);
    }

    class ExitBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Checks the action even though the filter only matches EXIT_APP.
            if (EXIT_APP.equals(action)) {
                finish();
            }
        }

    }

    protected abstract void onBeforeOnCreate(Bundle savedInstanceState);

    protected abstract void onAfterOnCreate(Bundle savedInstanceState);

    protected abstract void initStatusBarColor();

    protected void showSnack(String toast, View view) {
        snackbar = Snackbar.make(view, toast, Snackbar.LENGTH_LONG);
        snackbar.show();
        // The action is added after show, and tapping it dismisses the bar early; otherwise the
        // bar hides after LENGTH_LONG.
        snackbar.setAction("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
    }

    /**
     * 获取当前应用的版本号
     */
    public String getVersion() {
        // Returned when the package lookup fails; otherwise replaced by the manifest versionName.
        String versionCode = "2.5.0";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
