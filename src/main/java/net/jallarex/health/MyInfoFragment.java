/*
 * Builds the user's profile tab. It is a pull-to-zoom scroll view with a 16:9 header holding the
 * avatar, nickname and two shortcuts, and a content area of case, service, health, weigh, invite
 * and setting rows. onCreateView inflates the header, zoom and content views first, then init
 * wires them into the scroll view and prepares the share action. Every row and shortcut routes to
 * onClick, which opens an activity, sends the user to login, or opens the share board. The health
 * row fetches the profile on a worker thread and hands the outcome to the main-thread handler as a
 * message code, while onResume refreshes the avatar and nickname each time the tab returns.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.activity.MyCaseActivity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.util.TTNetWorkUtil;
import net.jallarex.health.view.CircularImage;
import net.jallarex.health.view.pulltozoomview.PullToZoomScrollViewEx;
import net.jallarex.health.yolanda.activity.ScalesActivity;

/**
 * Acts as the click listener for every row and shortcut, so a single onClick dispatches on view
 * ids; act and imageLoader come from BaseFragment.
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener {
    private View mMainView;
    private View mHeader;
    private View mZoom;
    /**
     * Content area holding the six menu rows; created by initContentView and passed to the scroll
     * view in init.
     */
    View contentView;
    private View genderPopup;


    private CircularImage mUserIcoCircularImage;
    private TextView mNickName;

    private LinearLayout mTvCollectTextView;
    private LinearLayout mTvOrderTextView;

    private RelativeLayout mTvCaseTextView, mTvServerTextView, mTvHealthTextView, mTvWeighTextView, mTvInviteTextView, mTvSettingTextView;
    /**
     * Pull-to-zoom container from the main layout; init attaches the header, zoom and content
     * views to it.
     */
    private PullToZoomScrollViewEx mLayout_listview;
    /**
     * Created in onCreateView and used only from the health row's worker thread to fetch the
     * profile.
     */
    private CommonServiceImpl commonServiceImpl;
    private WaitLayer waitLayer;
    /**
     * Written by the health row's worker thread and read by hadler when code 152 arrives, where it
     * is passed on to the next screen.
     */
    private ResultEntity resultEntity;
    /**
     * Handles the two result codes from the health-profile lookup: 153 opens
     * TestNoFinishFgmActivity, and 152 opens TestFinishFgmActivity with resultEntity passed as the
     * "result" extra. Both are dropped once the fragment is detached. The Handler is bound to the
     * looper of the thread that constructs the fragment.
     */
    private Handler hadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isAdded()) {
                return;
            }
            if (msg.what == 153) {
                Intent intent = new Intent();
                intent.setClass(act, TestNoFinishFgmActivity.class);
                startActivity(intent);
            } else if (msg.what == 152) {
                Intent intent = new Intent(act, TestFinishFgmActivity.class);
                intent.putExtra("result", resultEntity);
                startActivity(intent);
            }
        }
    };
    /**
     * Filled in init with the targets shown on the share board.
     */
    SHARE_MEDIA[] displaylist;

    /**
     * Built in init and reused by every invite click and by shareBoardlistener, so both rely on
     * init having run.
     */
    ShareAction shareAction;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Header and zoom views must exist before init, which attaches them to the scroll view and
        // looks up the avatar, nickname and shortcuts inside mHeader.
        mHeader = LayoutInflater.from(act).inflate(R.layout.child_myinfo_header, null);
        mZoom = inflater.inflate(R.layout.child_myinfo_zoom, container, false);
        // Runs before init because it builds contentView, which init hands to
        // setScrollContentView, and registers the content rows' clicks.
        initContentView();
        mMainView = View.inflate(act, R.layout.activity_myinfo, null);
        commonServiceImpl = new CommonServiceImpl();
        // Created here so the health row can show it; onDestroy later closes it and sets the field
        // to null.
        waitLayer = new WaitLayer(getActivity());
        init();
        return mMainView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed only when the current user has an account; otherwise the avatar
        // and nickname are left as they are.
        if (MyApplication.getCurrentUser().getAccount() != null) {
            if (TTNetWorkUtil.isNetworkConnected(act)) {
                //加载头像
                new Thread(getHeadImg).start();
            } else {
                TTDialogUtil.showMyToast(act, "当前无网络");
            }
            // The nickname is set even without a network, as long as both the view and the name
            // exist.
            if (mNickName != null && MyApplication.getCurrentUser().getNickname() != null) {
                mNickName.setText(MyApplication.getCurrentUser().getNickname());
            }
        }
    }

    /**
     * 设置头部图片
     */
    private Handler handler = new Handler();
    /**
     * Posted by getHeadImg to run on handler's thread; it draws the cached face value into the
     * avatar and keeps the previous image when StringUtils.isNull reports the value empty.
     */
    private Runnable updateHeadLog = new Runnable() {
        @Override
        public void run() {
            if (!StringUtils.isNull(MyApplication.getFACE())) {
                imageLoader.displayImage(MyApplication.getFACE(), mUserIcoCircularImage);
            }
        }
    };
    /**
     * Loads the face value from the "userInfo" preferences, key "userFace", only while the
     * in-memory value is null, defaulting to an empty string so later resumes skip the read; it
     * posts updateHeadLog every time.
     */
    private Runnable getHeadImg = new Runnable() {
        @Override
        public void run() {
            if (null == MyApplication.getFACE()) {
                SharedPreferences spf = MyApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                String face = spf.getString("userFace", "");
                MyApplication.setFACE(face);
            }
            handler.post(updateHeadLog);
        }

    };
    /**
     * Overrides the event hook with no action, so result events do not change this tab.
     */
    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
    }

    /**
     * Expects mMainView, mHeader, mZoom and contentView to be inflated already, which onCreateView
     * ensures by calling it last.
     */
    public void init() {

        mLayout_listview = (PullToZoomScrollViewEx) mMainView.findViewById(R.id.layout_listview);
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;

        // 头部区域按16:9设置宽高
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, (int) (9.0F * (mScreenWidth / 16.0F)));
        // Header height is 9/16 of the screen width: on a 1080-pixel-wide screen 1080 / 16 = 67.5,
        // times 9 = 607.5, cast down to 607 pixels.
        mLayout_listview.setHeaderLayoutParams(localObject);
        // 设置头部view
        mLayout_listview.setHeaderView(mHeader);
        // 设置放大的view
        mLayout_listview.setZoomView(mZoom);
        // 设置ScroolView
        mLayout_listview.setScrollContentView(contentView);

        // These lookups search mHeader rather than mMainView, because the header layout is
        // inflated separately and only attached through setHeaderView.
        mUserIcoCircularImage = (CircularImage) mHeader.findViewById(R.id.myinfo_user_ico);
        mUserIcoCircularImage.setOnClickListener(this);
        mNickName = (TextView) mHeader.findViewById(R.id.myinfo_tv_nickname);

        mTvCollectTextView = (LinearLayout) mHeader.findViewById(R.id.myinfo_tv_collect);
        mTvCollectTextView.setOnClickListener(this);
        mTvOrderTextView = (LinearLayout) mHeader.findViewById(R.id.myinfo_tv_order);
        mTvOrderTextView.setOnClickListener(this);
        // Six share targets offered on the board, in this order.
        displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,  SHARE_MEDIA.SMS};

        String strUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=net.jallarex.health";
        String shareContent = "我正在使用随糖app管理我的血糖，可以随时记录、咨询和预约，还有个性化的健康方案，快来和我一起使用吧。";
        // One instance holds the text, title, target URL and logo image; shareBoardlistener later
        // sets the chosen platform on this same instance before sharing.
        shareAction = new ShareAction(act).setDisplayList(displaylist)
                .withText(shareContent)
                .withTitle(shareContent)
                .withTargetUrl(strUrl)
                .withMedia(new UMImage(act, BitmapFactory.decodeResource(getResources(), R.drawable.logo)))
                .setListenerList(umShareListener, umShareListener)
                .setShareboardclickCallback(shareBoardlistener);
    }


    /**
     * Reports each share outcome with a toast naming the platform, for success, failure or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(act, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(act, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(act, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Called when a board entry is tapped; an entry whose SHARE_MEDIA is null triggers nothing,
     * and any other shares through shareAction.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media != null) {
                shareAction.setPlatform(share_media).share();
            }
        }
    };

    /**
     * The setting row is handled before the switch and opens its screen with no login check; the
     * invite row also needs no login, while every other id checks MyApplication.isLogin and
     * otherwise calls OtherUtils.toLogin.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.myinfo_tv_setting) {
            Intent intent_s = new Intent();
            intent_s.setClass(act, SetAndHelpActivity.class);
            startActivity(intent_s);
        } else {
            switch (v.getId()) {
                case R.id.myinfo_tv_case:
                    if (MyApplication.isLogin) {
                        Intent caseIntent = new Intent();
                        caseIntent.setClass(act, MyCaseActivity.class);
                        startActivity(caseIntent);
                    } else {
                        OtherUtils.toLogin(getContext());
                    }
                    break;
                case R.id.myinfo_tv_server:
                    if (MyApplication.isLogin) {
                        Intent serviceIntent = new Intent();
                        serviceIntent.setClass(act, MyServiceActivity.class);
                        startActivity(serviceIntent);
                    } else {
                       OtherUtils.toLogin(getContext());
                    }
                    break;
                case R.id.myinfo_tv_health:
                    if (MyApplication.isLogin) {
                        // The layer is shown on the main thread before the worker starts; the
                        // worker closes it right after the call and again through a post to
                        // hadler, each time behind a null check.
                        waitLayer.show();
                        new Thread() {
                            @Override
                            public void run() {
                                resultEntity = commonServiceImpl.GetMyProFile();
                                // onDestroy sets waitLayer to null when the user left meanwhile.
                                if (waitLayer != null) {
                                    waitLayer.closeDialog();
                                }
                                // Only tag "1" with a non-null result whose RET_STYPE output field
                                // is non-empty yields 152. A null entity, any other tag, a null
                                // result, or a missing or empty RET_STYPE all yield 153; for
                                // example tag "1" with RET_STYPE "" sends 153.
                                if (resultEntity != null) {
                                    if (resultEntity.getTag().equals("1")) {
                                        if (resultEntity.getResult() != null) {
                                            String ret_stype = (String) resultEntity.getResult().getOutField().get("RET_STYPE");
                                            if (TextUtils.isEmpty(ret_stype)) {
                                                hadler.sendEmptyMessage(153);
                                            } else {
                                                hadler.sendEmptyMessage(152);
                                            }
                                        } else {
                                            hadler.sendEmptyMessage(153);
                                        }
                                    } else {
                                        hadler.sendEmptyMessage(153);
                                    }
                                } else {
                                    hadler.sendEmptyMessage(153);
                                }
                                // The close is also queued on hadler's thread; the null check
                                // covers a destroy that happens before the runnable runs.
                                hadler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (waitLayer != null) {
                                            waitLayer.closeDialog();
                                        }
                                    }
                                });
                            }
                        }.start();
                    } else {
                       OtherUtils.toLogin(getContext());
                    }
                    break;
                case R.id.myinfo_tv_weigh:
                    if (MyApplication.isLogin) {
                        // Sex, age and nickname must all be filled before weighing; otherwise a
                        // long Snackbar offers an action that opens UserBaseInfoActivity. getSex()
                        // is joined with an empty string so the check receives text.
                        if (StringUtils.isNull(MyApplication.getCurrentUser().getSex() + "") ||
                                StringUtils.isNull(MyApplication.getCurrentUser().getAge()) ||
                                StringUtils.isNull(MyApplication.getCurrentUser().getNickname())
                                ) {
                            Snackbar snackbar = Snackbar.make(mMainView, "请完善个人数据", Snackbar.LENGTH_LONG);
                            snackbar.show();
                            snackbar.setAction("前往完善", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(act,UserBaseInfoActivity.class));
                                        }
                                    }
                            );
                        } else {
                            // Bluetooth Low Energy APIs start at API level 18, so older devices
                            // get a toast and the method returns before ScalesActivity is opened.
                            if(Build.VERSION.SDK_INT < 18){
                                Toast.makeText(act,"该设备不支持蓝牙4.0",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent scalesIntent = new Intent();
                            scalesIntent.setClass(act, ScalesActivity.class);
                            startActivity(scalesIntent);
                        }
                    } else {
                       OtherUtils.toLogin(getContext());
                    }
                    break;
                case R.id.myinfo_tv_invite:
                    // Opens the share board built in init; no login is required.
                    shareAction.open();
                    break;
                case R.id.myinfo_user_ico://用户信息
                    // Tapping the avatar opens the profile editor for a logged-in user and the
                    // login flow otherwise.
                    if (MyApplication.isLogin) {
                        Intent userInfoIntent = new Intent();
                        userInfoIntent.setClass(act, UserBaseInfoActivity.class);
                        startActivity(userInfoIntent);
                    } else {
                      OtherUtils.toLogin(getContext());
                    }
                    break;
                case R.id.myinfo_tv_collect:
                    if (MyApplication.isLogin) {
                        Intent collectIntent = new Intent();
                        collectIntent.setClass(act, CollectListActivity.class);
                        startActivity(collectIntent);
                    } else {
                       OtherUtils.toLogin(getContext());
                    }
                    break;
                case R.id.myinfo_tv_order:
                    if (MyApplication.isLogin) {
                        Intent orderIntent = new Intent();
                        orderIntent.setClass(act, MyOrderActivity.class);
                        startActivity(orderIntent);
                    } else {
                        OtherUtils.toLogin(getContext());
                    }
                    break;
            }
        }
    }

    /**
     * Inflates the content layout and registers this fragment as click listener on all six rows,
     * including setting, which onClick handles outside its switch.
     */
    private void initContentView() {
        contentView = View.inflate(getActivity(), R.layout.activity_myinfo_content, null);
        mTvCaseTextView = (RelativeLayout) contentView.findViewById(R.id.myinfo_tv_case);
        mTvCaseTextView.setOnClickListener(this);
        mTvServerTextView = (RelativeLayout) contentView.findViewById(R.id.myinfo_tv_server);
        mTvServerTextView.setOnClickListener(this);
        mTvHealthTextView = (RelativeLayout) contentView.findViewById(R.id.myinfo_tv_health);
        mTvHealthTextView.setOnClickListener(this);
        mTvWeighTextView = (RelativeLayout) contentView.findViewById(R.id.myinfo_tv_weigh);
        mTvWeighTextView.setOnClickListener(this);
        mTvInviteTextView = (RelativeLayout) contentView.findViewById(R.id.myinfo_tv_invite);
        mTvInviteTextView.setOnClickListener(this);
        mTvSettingTextView = (RelativeLayout) contentView.findViewById(R.id.myinfo_tv_setting);
        mTvSettingTextView.setOnClickListener(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        waitLayer.closeDialog();
        waitLayer = null;
    }
}
