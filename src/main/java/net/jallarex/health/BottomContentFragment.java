package net.jallarex.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.receiver.UpdataMessageReceiver;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.view.BadgeView;

/**
 * 主界面底部菜单
 */
public class BottomContentFragment implements View.OnClickListener {

    private RelativeLayout rl_menu1, rl_menu2, rl_menu3, rl_menu4;
    private SceneNewFragment sceneActivity;
    private RecordFragment eightBloodInfoFgmActivity;
    private HealthFragment healthFragment;
    private MyInfoFragment myInfoFragment;
    private ImageView imgv_menu1, imgv_menu2, imgv_menu3, imgv_menu4;
    private TextView tv_menu1, tv_menu2, tv_menu3, tv_menu4;
    private SharedPreferences showTipSp;
    private Activity act;
    BadgeView badgeView;

    /**
     * The activity's layout must already be inflated when this runs, because initView looks up the
     * four menu views and sets click listeners on them right away.
     */
    public BottomContentFragment(Activity act) {
        this.act = act;
        initView(act);
    }

    public void initView(Activity act) {
        rl_menu1 = (RelativeLayout) act.findViewById(R.id.rl_menu1);
        imgv_menu1 = (ImageView) act.findViewById(R.id.bm_menu1);
        tv_menu1 = (TextView) act.findViewById(R.id.tv_menu1);
        rl_menu1.setOnClickListener(this);
        rl_menu2 = (RelativeLayout) act.findViewById(R.id.rl_menu2);
        imgv_menu2 = (ImageView) act.findViewById(R.id.bm_menu2);
        tv_menu2 = (TextView) act.findViewById(R.id.tv_menu2);
        rl_menu2.setOnClickListener(this);
        rl_menu3 = (RelativeLayout) act.findViewById(R.id.rl_menu3);
        imgv_menu3 = (ImageView) act.findViewById(R.id.bm_menu3);
        tv_menu3 = (TextView) act.findViewById(R.id.tv_menu3);
        rl_menu3.setOnClickListener(this);
        rl_menu4 = (RelativeLayout) act.findViewById(R.id.rl_menu4);
        imgv_menu4 = (ImageView) act.findViewById(R.id.bm_menu4);
        tv_menu4 = (TextView) act.findViewById(R.id.tv_menu4);
        rl_menu4.setOnClickListener(this);

        healthFragment = new HealthFragment();
        sceneActivity = new SceneNewFragment();
        myInfoFragment = new MyInfoFragment();
        eightBloodInfoFgmActivity = new RecordFragment();
        // This only highlights tab 2 as the starting tab. It does not switch any fragment, so the
        // activity has to show the matching top content itself.
        init();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(act);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.jallarex.health.receiver.updata_message");
        intentFilter.addAction("net.jallarex.health.receiver.read_message");
        // The anonymous receiver has its own badgeView field, which hides the outer one. A
        // read_message broadcast therefore hides only a badge made by an update broadcast, never
        // the one made by showMessage.
        lbm.registerReceiver(new UpdataMessageReceiver() {
            private BadgeView badgeView;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (BottomContentFragment.this.act != null) {
                    if ("net.jallarex.health.receiver.updata_message".equals(intent.getAction())) {
                        // A new badge is made for every update broadcast, and only the latest one
                        // is kept for hiding.
                        badgeView = new BadgeView(BottomContentFragment.this.act, rl_menu2);
                        badgeView.show();
                    } else if ("net.jallarex.health.receiver.read_message".equals(intent.getAction())) {
                        if (badgeView != null) {
                            badgeView.hide();
                            badgeView = null;
                        }
                    }
                }
            }
        }, intentFilter);
    }

    /**
     * 初始化
     */
    public void init() {
        changeMenuColor(R.id.rl_menu2);
    }

    // 切换主界面上方显示的Fragment
    public void switchFragment(Fragment targetFragment,
                               String currentFrameLayout) {
        // Only MainActivity hosts the top content. With any other activity this call does nothing.
        if (act instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) act;
            // The layout is adjusted before the switch. "main_four" shows the info frame,
            // "main_three" turns off full screen, and "main_one" and "main_two" need no change.
            if (!"main_one".equals(currentFrameLayout)) {
                if ("main_four".equals(currentFrameLayout)) {
                    mainActivity.showInfoFrameLayout();
                } else if ("main_three".equals(currentFrameLayout)) {
                    mainActivity.fullScreenChange(false);
                }
            }
            mainActivity.switchTopContent(targetFragment, currentFrameLayout);// 具体的切换代码在Activity里面
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 八体信息menu
            case R.id.rl_menu1:
                // Tab 1 needs a login or an account on the current user. Without one, the user
                // sees a toast, the login screen opens, and this activity is finished.
                if (MyApplication.isLogin
                        || MyApplication.getCurrentUser().getAccount() != null) {
                    changeMenuColor(R.id.rl_menu1);
                    switchFragment(eightBloodInfoFgmActivity, "main_one");
                } else {
                    TTDialogUtil .showMyToast(act,"抱歉,您当前的身份为游客,更多功能请注册登录!");
                    Intent intent_reg = new Intent();
                    intent_reg.setClass(act, LoginActivity.class);
                    act.startActivity(intent_reg);
                    act.finish();
                }
                break;

            // 情景menu
            case R.id.rl_menu2:
                changeMenuColor(R.id.rl_menu2);
                switchFragment(sceneActivity, "main_two");
                break;

            // 健康menu
            case R.id.rl_menu3:
                changeMenuColor(R.id.rl_menu3);
                switchFragment(healthFragment, "main_three");
                break;

            // 信息menu
            case R.id.rl_menu4:
                changeMenuColor(R.id.rl_menu4);
                switchFragment(myInfoFragment, "main_four");
                break;

        }
    }




    /**
     * 是否显示消息提醒圆点
     */
    public void showMessage(boolean isNewMessage) {
        SharedPreferences userDetail = SharedPreferencesUtil.getInstance(
                "not_read_message_suitang", act);
        boolean isNew = userDetail.getBoolean(
                "NewMessage", false);
        // The badge shows when the stored NewMessage flag is set, or whenever the caller passes
        // true, whatever the stored flag says.
        if ((isNew && rl_menu2 != null) || isNewMessage) {
            // The badge is made once and then reused, so its size and colour are set only on
            // creation.
            if (badgeView == null) {
                badgeView = new BadgeView(act, rl_menu2);
                badgeView.setTextSize(5);
                badgeView.setBackgroundColor(Color.RED);
            }
            badgeView.show();
        } else {
            if (badgeView != null) {
                badgeView.hide();
            }
        }
    }

    /**
     * 底部menu颜色切换
     *
     * @param id
     */
    public void changeMenuColor(int id) {
        // Every tab is reset first so that only the chosen one stays highlighted. An unknown id
        // leaves all four tabs in the default look.
        setDefaultMenuColor();
        switch (id) {
            // 八体信息按钮被选中
            case R.id.rl_menu1:
                imgv_menu1.setImageDrawable(act.getResources().getDrawable(
                        R.drawable.botmenu1press));
                tv_menu1.setTextColor(act.getResources().getColor(
                        R.color.menu_press));
                break;
            // 情景按钮被选中
            case R.id.rl_menu2:
                imgv_menu2.setImageDrawable(act.getResources().getDrawable(
                        R.drawable.botmenu2press));
                tv_menu2.setTextColor(act.getResources().getColor(
                        R.color.menu_press));
                break;
            // 健康按钮被选中
            case R.id.rl_menu3:
                imgv_menu3.setImageDrawable(act.getResources().getDrawable(
                        R.drawable.botmenu3press));
                tv_menu3.setTextColor(act.getResources().getColor(
                        R.color.menu_press));
                break;
            // 信息按钮被选中
            case R.id.rl_menu4:
                imgv_menu4.setImageDrawable(act.getResources().getDrawable(
                        R.drawable.botmenu4press));
                tv_menu4.setTextColor(act.getResources().getColor(
                        R.color.menu_press));
                break;

        }
    }

    /**
     * 恢复初始状态，所有按钮均为未选中
     */
    private void setDefaultMenuColor() {
        // 八体信息按钮恢复初始状态
        imgv_menu1.setImageDrawable(act.getResources().getDrawable(
                R.drawable.botmenu1));
        // Unselected text uses plain black, while the selected colour comes from the menu_press
        // resource.
        tv_menu1.setTextColor(Color.BLACK);
        // 情景按钮恢复初始状态
        imgv_menu2.setImageDrawable(act.getResources().getDrawable(
                R.drawable.botmenu2));
        tv_menu2.setTextColor(Color.BLACK);
        // 健康按钮恢复初始状态
        imgv_menu3.setImageDrawable(act.getResources().getDrawable(
                R.drawable.botmenu3));
        tv_menu3.setTextColor(Color.BLACK);
        // 信息按钮恢复初始状态
        imgv_menu4.setImageDrawable(act.getResources().getDrawable(
                R.drawable.botmenu4));
        tv_menu4.setTextColor(Color.BLACK);
    }

}
