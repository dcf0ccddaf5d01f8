/*
 * Builds the slide-out user menu: avatar, nickname, entries that open other screens, a logout
 * entry and an unread badge on the FAQ entry. Views are bound while the view is created, and every
 * clickable view reports to the single onClick, which handles logout first, then sends guests to
 * the login screen, and otherwise opens the chosen screen and toggles the sliding menu. The
 * isReference flag gates reloading on resume: it starts true, the avatar loader clears it, and
 * event type 97 sets it again. The avatar path is read on a worker thread and drawn on the
 * handler's thread.
 */
package net.jallarex.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.util.TTNetWorkUtil;
import net.jallarex.health.view.BadgeView;
import net.jallarex.health.view.CircularImage;

public class MenuFragment extends BaseFragment implements View.OnClickListener{
    private RelativeLayout img_font, img_collect, img_faq;
    private TextView tv_out, tv_menu2, tv_menu4, tv_menu0, tv_menu1, tv_menu5;
    private View mMainView;
    private CircularImage cover_user_photo;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed this
     * fragment.
     */
    private Handler handler = new Handler();
	TextView tv_userNick;
	BadgeView badgeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view found under vp_food only supplies layout parameters; with attachToRoot false
        // the inflated menu is returned unattached.
        mMainView = inflater.inflate(R.layout.app_menu, (ViewGroup) act.findViewById(R.id.vp_food), false);
        tv_out = (TextView) mMainView.findViewById(R.id.tv_out);
        tv_out.setOnClickListener(this);
        init();
        return mMainView;
    }

    private Runnable updateHeadLog = new Runnable() {

        @Override
        public void run() {
            // Displays whatever MyApplication.getFACE() holds, which after getHeadImg may be the
            // empty default from preferences.
            imageLoader.displayImage(MyApplication.getFACE(),
                    cover_user_photo);
        }
    };
    private Runnable getHeadImg = new Runnable() {
        @Override
        public void run() {
            // A face already cached in MyApplication is kept; only a null one is filled from the
            // "userFace" entry of the private "userInfo" preferences.
            if (MyApplication.getFACE()==null){
                MyApplication.setFACE(MyApplication.getInstance().getSharedPreferences("userInfo",
                                0).getString("userFace", ""));
            }
            // Clearing the flag stops later resumes from reloading until a type 97 event sets it
            // again.
            isReference = false;
            handler.post(updateHeadLog);

        }

    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

	@Override
	public void onResume() {
		super.onResume();
		// Nothing is refreshed unless the flag is set and the current user has an account.
		if (isReference&&MyApplication.getCurrentUser().getAccount()!=null){
			if(TTNetWorkUtil.isNetworkConnected(act)){
				new Thread(getHeadImg).start();
			}else {
				TTDialogUtil.showMyToast(act, "当前无网络");
			}
			tv_userNick.setText(MyApplication.getCurrentUser().getUsername());
		}
	}

	@Override
	public void onEventMainThread(ResultEvent resultEvent) {
		// Type 97 only marks the menu stale; the avatar and nickname are reloaded on the next
		// onResume.
		if (resultEvent.getType()==97){
			isReference=true;
		}
	}

	/**
	 * Starts true so the first resume of a logged-in user loads the avatar and nickname.
	 */
	private boolean isReference=true;
    /**
     * Called from onCreateView, so tv_userNick and the other views are bound before onResume reads
     * them.
     */
    public void init() {
		tv_userNick=(TextView)mMainView.findViewById(R.id.tv_usernick);
		tv_menu2 = (TextView) mMainView.findViewById(R.id.text2);
        tv_menu2.setOnClickListener(this);
        tv_menu4 = (TextView) mMainView.findViewById(R.id.text4);
        tv_menu4.setOnClickListener(this);
        img_font = (RelativeLayout) mMainView.findViewById(R.id.img_font);
        img_font.setOnClickListener(this);
        img_collect = (RelativeLayout) mMainView.findViewById(R.id.img_collect);
        img_collect.setOnClickListener(this);
        img_faq = (RelativeLayout) mMainView.findViewById(R.id.img_faq);
        img_faq.setOnClickListener(this);
        cover_user_photo = (CircularImage) mMainView.findViewById(R.id.user_ico);
        cover_user_photo.setOnClickListener(this);
    }

    /**
     * Does nothing when the host is not a MainActivity.
     */
    private void switchFragment(Fragment fragment) {
        if (act != null && act instanceof MainActivity) {
            MainActivity fca = (MainActivity) act;
            fca.switchContent(fragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Logout is handled before the guest check, so it works for guests too; it clears the
        // login flag and leaves the exit dialog to MainActivity.
        if (v.getId() == R.id.tv_out) {
            MyApplication.isLogin = false;
            if (act instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) act;
                mainActivity.exitAppDialog(act);
            }
        } else if (!MyApplication.isLogin && MyApplication.getCurrentUser().getAccount()==null){
			TTDialogUtil.showMyToast(act,"抱歉,您当前的身份为游客,更多功能请注册登录!");
			Intent intent_reg = new Intent();
			intent_reg.setClass(act, LoginActivity.class);
			startActivity(intent_reg);
			act.finish();
        } else {
            switch (v.getId()) {
                case R.id.img_collect:
                    Intent intent = new Intent();
                    intent.setClass(act, CollectListActivity.class);
                    startActivity(intent);
                    break;

                // user_ico and text2 both open UserBaseInfoActivity.
                case R.id.user_ico:
                    Intent intent_u1 = new Intent();
                    intent_u1.setClass(act, UserBaseInfoActivity.class);
                    startActivity(intent_u1);
                    break;
                case R.id.text2:
                    Intent intent_u = new Intent();
                    intent_u.setClass(act, UserBaseInfoActivity.class);
                    startActivity(intent_u);
                    break;
                case R.id.img_faq:
                    Intent intent2 = new Intent();
                    intent2.setClass(act, FaqRecordActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.img_font:
                    Intent intent3 = new Intent();
                    intent3.setClass(act, ChangeFontActivity.class);
                    startActivity(intent3);
                    break;
                case R.id.text4:
                    Intent intent_s = new Intent();
                    intent_s.setClass(act, SetAndHelpActivity.class);
                    startActivity(intent_s);
                    break;
                default:
                    break;
            }
            // Runs after every id in the switch, including the default case, so any click that
            // passes the guest check also toggles the sliding menu.
            MainActivity mainActivity = (MainActivity) act;
            mainActivity.getSlidingMenu().toggle();
        }
    }

	/**
	 *显示未读新消息
	 * */
	public void showNewMessage(boolean isNewMessage) {
		// The stored "NewMessage" flag and the isNewMessage argument are combined; either one
		// shows the badge, but the stored flag counts only once img_faq is bound.
		boolean isNew = SharedPreferencesUtil.getInstance("not_read_message_suitang", act).getBoolean("NewMessage", false);
		if ((isNew&&img_faq!=null)||isNewMessage) {
			// The badge is created once, attached to img_faq, and then only shown or hidden.
			if (badgeView == null) {
				badgeView = new BadgeView(act, img_faq);
				//设置字体大小
				badgeView.setTextSize(5);
				//设置文本框背景颜色
				badgeView.setBackgroundColor(Color.RED);
			}
			badgeView.show();
		} else {
			if (badgeView != null) {
				badgeView.hide();
			}
		}
	}
}
