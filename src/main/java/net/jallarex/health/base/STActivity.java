/*
 * Base activity that every screen extends. onCreate forces portrait, applies a text-size theme
 * read from cache, creates the wait dialog and status-bar tint helper, and hooks the instance into
 * StackUtil, EventBus and the EXIT_APP broadcast; onDestroy undoes those registrations. onResume
 * and onPause report page starts and ends to Umeng analytics. A touch outside the focused EditText
 * hides the soft keyboard. exitAppDialog stops THservice, broadcasts EXIT_APP so each live
 * instance finishes, then closes the database.
 */
package net.jallarex.health.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import me.yokeyword.fragmentation.SupportActivity;

import net.jallarex.health.R;
import net.jallarex.health.common.WaitLayout;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.THservice;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.StackUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity. onCreate pushes it onto StackUtil and registers with EventBus and for EXIT_APP,
 * and onDestroy takes it off the stack and unregisters both.
 */
public class STActivity extends SupportActivity implements View.OnClickListener {

    /**
     * Created in onCreate, so subclasses can use it only after super.onCreate has run.
     */
    protected WaitLayout dialog;
    protected Activity mContext;
    /**
     * After onCreate this is never null; an empty Intent stands in when getIntent returns none.
     */
    protected Intent startIntent;
    protected ExitBroadcastReceiver exit_receiver;
    /**
     * Created lazily with the application context and then reused for every message.
     */
    private Toast mToast;
    private SystemBarTintManager tintManager;

    /**
     * 复用同一个Toast，避免连续显示时重复弹出
     */

    public void showToast(String content, int duration) {
        // Reusing one Toast means a new message replaces the one on screen instead of queueing
        // behind it.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(),
                    content, duration);
        } else {
            mToast.setText(content);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelled first so a pending toast does not remain visible after the screen closes.
        cancelToast();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        PushAgent.getInstance(this).onAppStart();           //友盟推送启动统计
        //保存当前启动的activity
        StackUtil.getIns().push(this);

        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Defaults to 1 (normal size) when nothing is cached; any value outside 0–3 sets no theme,
        // so the manifest theme stays in force. The theme takes effect because subclasses call
        // setContentView only after super.onCreate returns.
        int font = CacheUtil.getInt(this, "FONT", 1);

        //等于0时，用的是小号字体的主题
        if (font == 0) {
            setTheme(R.style.Default_TextSize_small);
        }
        //等于1时，用的是正常字体的主题
        else if (font == 1) {
            setTheme(R.style.Default_TextSize_Normal);
        }
        //等于2时，用的是大号字体的主题
        else if (font == 2) {
            setTheme(R.style.Default_TextSize_big);
        }
        //等于3时，用的是超大号字体的主题
        else if (font == 3) {
            setTheme(R.style.Default_TextSize_big_more);
        }


        dialog = new WaitLayout(this, true);

        // setStatusBarColor dereferences this field, so it must not be called before onCreate.
        tintManager = new SystemBarTintManager(this);

        startIntent = getIntent();
        if (startIntent == null) {
            startIntent = new Intent();
        }

        // EventBus rejects registering an object that has no @Subscribe method; onEventMainThread
        // below supplies one for every subclass.
        EventBus.getDefault().register(this);

        //注册退出广播
        exit_receiver = new ExitBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(Constant.EXIT_APP);
        // Each instance registers its own receiver, which onDestroy must unregister to avoid
        // leaking it.
        registerReceiver(exit_receiver, intentFilter);

        Logger.d(getClass().getName() + "：：OnCreate()");

    }

    /**
     * 设置状态栏透明和字体颜色
     *
     * @param color 背景颜色
     * @param isH   字体是否为高亮
     */
    public void setStatusBarColor(int color, boolean isH) {
        // Tinting is switched on here on each call, so callers need no separate setup step.
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
        tintManager.setStatusBarDarkMode(isH, this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(getClass().getName() + "：：onNewIntent()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent
        MobclickAgent.onPageStart(getClass().getName()); // 统计页面
        // The page start here pairs with the page end in onPause, both keyed by the concrete class
        // name, so each subclass is reported as its own page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent
        MobclickAgent.onPageEnd(getClass().getName()); // 统计页面
        MobclickAgent.onPause(this);


    }

    /**
     * Empty default so subclasses can pass this as a click listener and override only what they
     * need.
     */
    @Override
    public void onClick(View v) {
    }


    public void exitAppDialog(final Context context) {
        MaterialDialog.Builder build = new MaterialDialog.Builder(context);
        build.title("温馨提示")
                .content("确认退出随糖?")
                .negativeText("取消")
                .positiveText("退出")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A failure to stop the service is ignored so the exit broadcast and
                        // database close still happen.
                        try {
                            //停止THservice
                            Intent intent = new Intent(STApplication.getInstance(), THservice.class);
                            stopService(intent);
                        } catch (Exception e) {

                        }
                        Intent intent_exit = new Intent(Constant.EXIT_APP); //新建意图
                        sendBroadcast(intent_exit);     //发送广播
                        // Runs after the broadcast is sent, on the database instance for the
                        // context passed in.
                        DbUtils.getInstance(context).closeDb();
                    }
                });
        build.show();
    }

    /*退出程序通知接收器
    */
    class ExitBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter already limits delivery to this action; the check also guards against
            // other intents being sent to the receiver.
            if (Constant.EXIT_APP.equals(action)) {
                finish();                                           //关闭activity
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed from the stack by identity rather than popped, because this activity need not be
        // on top when it is destroyed.
        StackUtil.getIns().getActivityStack().remove(this);
        Logger.d(getClass().getName() + "：：onDestroy()");
        unregisterReceiver(exit_receiver);          //退出destroy时, 取消注册退出广播
        EventBus.getDefault().unregister(this);     //解除EventBus
    }


    /**
     * Same service stop as in exitAppDialog; the argument does not affect what happens.
     */
    protected void unbindTHservice(boolean unbind) {
        try {
            //停止THservice
            Intent intent = new Intent(this, THservice.class);
            stopService(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Empty on purpose: it gives every subclass a subscriber method so the register call in
     * onCreate succeeds; subclasses override it to handle events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent tagEvent) {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard; every event, down or not, is still passed on to
        // the window and then to onTouchEvent, so views keep receiving touches.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    // v is non-null here because isShouldHideInput returns true only for an
                    // EditText.
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event coordinates with the view's bounds in the window, with strict bounds.
     * Example: an EditText at left 100, top 200, sized 300×80 keeps the keyboard for a tap with x
     * in (100, 400) and y in (200, 280); a tap at (50, 250), or exactly at x = 100, returns true.
     * A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
