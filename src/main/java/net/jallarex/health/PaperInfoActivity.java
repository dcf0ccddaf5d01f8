/*
 * Displays one Paper in a WebView from the URL in the launching intent. A logged-in user can
 * toggle its collected state, share it through the Umeng share board, and open a questionnaire
 * when a quiz id is present. Collection calls run on plain threads and report back by posting
 * Runnables to a main-thread Handler. Those Runnables share isCollect ("1" means collected) and
 * RETMSG with the worker threads. All setup happens in onAfterOnCreate: it binds views, reads the
 * extras, configures and loads the WebView, starts the state query and builds the share action.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.TTDialogUtil;

public class PaperInfoActivity extends TTBaseActivity {

	UMSocialService mController;
	private CommonServiceImpl commonServiceImpl;
	/**
	 * Extra key under which strQuizid is handed to QuestionnaireActivity.
	 */
	public static final String QUZID = "QUZID";
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_collect)
    ImageView imgCollect;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.wbView)
	WebView wbView;
    @Bind(R.id.rl_pagerinfo_link)
	RelativeLayout rlLink;
    @Bind(R.id.tv_pagerinfo_link)
    TextView tvLink;
	private ImageView mShareImageView;
	private String strNewsId;
	private Context context;
	private Handler handler = new Handler();
	/**
	 * "1" means collected and any other value means not collected; worker threads write it, and
	 * main-thread runnables read it to pick the icon.
	 */
	private String isCollect = "";
	private String resouceActivity = "";
	private String strUrl = "";
	private String strType = "0";
	/**
	 * Server message from the last collect or uncollect call, written on a worker thread and shown
	 * by the toast runnables.
	 */
	private String RETMSG = "";
	private String strQuizid;
	private ResultEntity resultEntity;
    private UMShareListener umShareListener;
    private ShareBoardlistener shareBoardlistener;
    private SHARE_MEDIA[] displaylist;
    private String shareContent;
    private String sharePicUrl;
	private ShareAction shareAction;

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_paperinfo);
		// Fills the @Bind fields and wires the @OnClick handlers for back and collect.
		ButterKnife.bind(this);
        wbView=(WebView)findViewById(R.id.wbView);
        mShareImageView=(ImageView)findViewById(R.id.img_share);
		context = this;
		commonServiceImpl = new CommonServiceImpl(context);
		strNewsId = (String) getIntent().getStringExtra("ID");
		strUrl = (String) getIntent().getStringExtra("URL");
		strType = (String) getIntent().getStringExtra("TYPE");
		strQuizid = (String) getIntent().getStringExtra("QUIZID");
        shareContent=(String) getIntent().getStringExtra("title");
		sharePicUrl=(String) getIntent().getStringExtra("pic");
		// When the extra is absent the default is true, so callers that don't pass it get a
		// visible collect button.
		boolean isCollection = getIntent().getBooleanExtra("isCollection",
				true);
		if (isCollection) {
			imgCollect.setVisibility(View.VISIBLE);
		} else {
			imgCollect.setVisibility(View.GONE);
		}
		// A quiz id that is absent or "0" means there is no questionnaire, so the link row is
		// hidden.
		if(strQuizid!=null&&!strQuizid.equals("0")){
			rlLink.setVisibility(View.VISIBLE);
		}else{
			rlLink.setVisibility(View.GONE);
		}
		// tv_pagerinfo_link is not in the @OnClick list, so its click is wired by hand here to
		// reach onClick's third case.
		tvLink.setOnClickListener(this);
		WebSettings setting;
		setting = wbView.getSettings();
		// 设置JavaScript是否可用
		setting.setJavaScriptEnabled(true);
		SharedPreferences shared = getSharedPreferences("font_setting",
				Context.MODE_PRIVATE);
		// The stored scale picks one of four preset text sizes by exact float match, e.g. 1.15
		// gives LARGER; any other value leaves the WebView default.
		float fontSize = shared.getFloat("font_size", 1.0f);
		Log.e("##", fontSize + "字体大小");
		if (fontSize == 1.0f) {
			setting.setTextSize(WebSettings.TextSize.NORMAL);
		} else if (fontSize == 1.15f) {
			setting.setTextSize(WebSettings.TextSize.LARGER);
		} else if (fontSize == 1.3f) {
			setting.setTextSize(WebSettings.TextSize.LARGEST);
		} else if (fontSize == 0.85f) {
			setting.setTextSize(WebSettings.TextSize.SMALLER);
		}
		
		if(strUrl.contains("http")){
			wbView.loadUrl(strUrl);
		}else{
			strUrl = "http://"+strUrl;
			wbView.loadUrl(strUrl);
		}
		
		// The collected state is queried only when the current user has an account; on success it
		// posts changeCollectImg.
		if (MyApplication.getCurrentUser().getAccount() != null) {
			new Thread(getNewsState).start();
		}

        // Must run before the chain below, which uses the shareAction, displaylist and
        // shareBoardlistener it creates.
        initShare();

		//设置分享内容
		shareAction.setDisplayList(displaylist)
				.withText(shareContent)
				.withTitle(shareContent)
                .withTargetUrl(strUrl)
                .withMedia(new UMImage(this,sharePicUrl))
                .setShareboardclickCallback(shareBoardlistener);

		mShareImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the board of six platforms; picking one calls shareBoardlistener.
				shareAction.open();
			}
		});

		initWebView();
	}
    @Override
    protected void initStatusBarColor() {
        this.setStatusBarColor(getResources().getColor(R.color.black));
    }
    private void initShare() {
        displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS
        };
        shareAction = new ShareAction(this);
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(PaperInfoActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(PaperInfoActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(PaperInfoActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        };

        shareBoardlistener = new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Sets the chosen platform on the same shareAction configured in onAfterOnCreate
                // and shares; umShareListener then toasts success, failure or cancel.
                shareAction.setPlatform(share_media).setCallback(umShareListener)
                        .share();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

		// Passes results on to the share SDK so platform screens launched from here can report
		// back.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Runs on the main thread after a successful collect or uncollect: it shows RETMSG and sets
	 * the icon from the isCollect just written.
	 */
	private Runnable collectSuccess = new Runnable() {
		@Override
		public void run() {
			TTDialogUtil.showMyToast(context, RETMSG);
			if (isCollect.equals("1")) {
				imgCollect.setImageDrawable(getResources().getDrawable(
						R.drawable.collect));
			} else {
				imgCollect.setImageDrawable(getResources().getDrawable(
						R.drawable.uncollect));
			}
		}
	};
	private Runnable collectFail = new Runnable() {
		@Override
		public void run() {
			TTDialogUtil.showMyToast(context, RETMSG);
		}
	};
	private Runnable collectNews = new Runnable() {
		@Override
		public void run() {
			// A call with "0" as the last argument is treated as collecting, since success sets
			// isCollect to "1"; RETVAL "S" in the out fields means success.
			ResultEntity resultEntity = commonServiceImpl.CollectNewsInfo(strType,
					strNewsId, "0");
			// A null result or a tag other than "1" ends the call silently: no toast and no icon
			// change.
			if (resultEntity != null && resultEntity.getTag().equals("1")) {
				String RETVAL = (String) resultEntity.getResult().getOutField()
						.get("RETVAL");
				RETMSG = (String) resultEntity.getResult().getOutField()
						.get("RETMSG");
				if (RETVAL.equals("S")) {
					// 收藏成功
					isCollect = "1";
					handler.post(collectSuccess);
				} else {
					handler.post(collectFail);
				}
			}
		}
	};
	private Runnable unCollectNews = new Runnable() {
		@Override
		public void run() {
			// The uncollect request always sends "0" as the type and "1" as the last argument;
			// success sets isCollect to "0".
			ResultEntity resultEntity = commonServiceImpl.CollectNewsInfo("0", strNewsId,
					"1");
			if (resultEntity != null && resultEntity.getTag().equals("1")) {
				String RETVAL = (String) resultEntity.getResult().getOutField()
						.get("RETVAL");
				RETMSG = (String) resultEntity.getResult().getOutField()
						.get("RETMSG");
				if (RETVAL.equals("S")) {
					// 取消收藏成功
					isCollect = "0";
					handler.post(collectSuccess);
				} else {
					handler.post(collectFail);
				}
			}
		}
	};
	private Runnable changeCollectImg = new Runnable() {
		@Override
		public void run() {
			if (isCollect.equals("1")) {
				imgCollect.setImageDrawable(getResources().getDrawable(
						R.drawable.collect));
			} else {
				imgCollect.setImageDrawable(getResources().getDrawable(
						R.drawable.uncollect));
			}
		}
	};
	/**
	 * Does nothing, so a failed state query leaves the icon as it was.
	 */
	private Runnable getCollectStateFail = new Runnable() {
		@Override
		public void run() {

		}
	};
	private Runnable getNewsState = new Runnable() {
		@Override
		public void run() {
			// On success the server's RETMSG is itself the state string and becomes isCollect
			// directly.
			ResultEntity resultEntity = commonServiceImpl.GetCollectState(strNewsId);
			if (resultEntity != null && resultEntity.getTag().equals("1")) {
				String RETVAL = (String) resultEntity.getResult().getOutField()
						.get("RETVAL");
				String state = (String) resultEntity.getResult().getOutField()
						.get("RETMSG");
				if (RETVAL.equals("S")) {
					// 获取收藏状态成功
					isCollect = state;
					handler.post(changeCollectImg);
				} else {
					handler.post(getCollectStateFail);
				}
			}
		}
	};

	@Override
	@OnClick({R.id.img_back,R.id.img_collect})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
                onBackPressed();
				break;
			case R.id.img_collect:
				// A user who is not logged in is sent to login. Otherwise any isCollect other than
				// "1" (including the initial "") starts a collect, and "1" starts an uncollect.
				if (MyApplication.isLogin) {
					if (!"1".equals(isCollect)) {
						new Thread(collectNews).start();
					} else {
						new Thread(unCollectNews).start();
					}
				} else {
					OtherUtils.toLogin(this);
				}
				break;
			// Reached only through the listener set by hand on tvLink.
			case R.id.tv_pagerinfo_link:
			Intent intent = new Intent(PaperInfoActivity.this,
					QuestionnaireActivity.class);
				intent.putExtra(QUZID, strQuizid);
				startActivity(intent);
			break;
			default:
				break;
		}
	}

	/**
	 * Turns JavaScript on again for the same WebView settings and logs its database path.
	 */
	public void initWebView() {
		WebSettings webSettings = wbView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		LogUtils.i("databasepath:" + wbView.getSettings().getDatabasePath());
	}

}
