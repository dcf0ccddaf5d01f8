/*
 * Shows one wiki or news entry in a WebView and lets a logged-in user collect or praise it and
 * share it. onCreate reads the entry passed as the "entity" extra, sets up the header from its
 * counts and status flags, asks the server for the collection state and loads the entry's URL.
 * onClick sends the collect and praise requests, shows a progress dialog until each answer
 * arrives, then updates the icons. It writes the new status back into the same bean and posts it
 * on EventBus so other screens can react. The bean is shared by every handler and must be set
 * before any click is handled.
 */
package net.jallarex.health.wiki;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.ProgressWebView;

import org.greenrobot.eventbus.EventBus;

public class WikiDetailActivity extends STActivity {
    private ImageView mToolbarBackImageView;
    private TextView mToolbarTitleTextView;
    private ImageView mDetailShareImageView;
    private ImageView mDetailCollectImageView;
    private Toolbar mToolbarToolbar;
    private ProgressWebView mDetailWebviewWebView;
    /**
     * The entry being shown, set once in onCreate; its COLLECTSTATUS and PRAISESTATUS fields are
     * changed in place after successful requests.
     */
    private NewsListBean.ResultBean.OutTableBean bean;
    private boolean isVideo;
    private TextView mDetailReadTextView;
    private ImageView mDetailZambiaIvImageView;
    private TextView mDetailZambiaTvTextView;
    private LinearLayout mDetailZambiaLinearLayout;
    /**
     * Content type code sent with the collection requests: "2" for video entries, "0" for
     * everything else.
     */
    private String type;
    private RecyclerView commentRc;
    private LinearLayout mDetailLL;
    private boolean isDoctor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_wiki_detail);
        initView();
        initListener();
        // The bean is read after the views and listeners are set up but before any of it is used;
        // every later step dereferences it without a check.
        bean = (NewsListBean.ResultBean.OutTableBean) getIntent().getSerializableExtra("entity");
        boolean isPush = getIntent().getBooleanExtra("isPush", false);
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        // Push-opened and video entries hide the whole mDetailLL block.
        if (isPush||isVideo) {
            mDetailLL.setVisibility(View.GONE);
        }
        if (isVideo) {
            type = "2";
            // Plugins are turned on only for video entries, before any URL is loaded.
            mDetailWebviewWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        } else {
            type = "0";
        }
        isDoctor = getIntent().getBooleanExtra("isDoctor", false);
        // Doctor entries hide the praise area, which also removes its click target, and replace
        // the toolbar title.
        if (isDoctor) {
            mDetailZambiaLinearLayout.setVisibility(View.GONE);
            mToolbarTitleTextView.setText("医风采");
        }
        // An empty click count hides the read count, the praise count and the praise icon
        // together. A non-empty one shows them, so "12" reads "阅读 12".
        if (StringUtils.isEmpty(bean.getCLICKNUM())) {
            mDetailReadTextView.setVisibility(View.GONE);
            mDetailZambiaTvTextView.setVisibility(View.GONE);
            mDetailZambiaIvImageView.setVisibility(View.GONE);
        } else {
            mDetailReadTextView.setText("阅读 " + bean.getCLICKNUM());
            mDetailZambiaTvTextView.setText(bean.getPRAISENUM() + "");
            mDetailZambiaIvImageView.setVisibility(View.VISIBLE);
        }
        // Handles the initial collection-state query. A response whose tag is not "1" is ignored
        // here, so the collect icon keeps its layout default.
        STSubScriber<ResultEntity<String>> subscriber = new STSubScriber<ResultEntity<String>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                MobclickAgent.reportError(mContext, e);
                Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ResultEntity<String> stringResultEntity) {
                if (stringResultEntity == null) {
                    Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                } else {
                    if ("1".equals(stringResultEntity.getTag())) {
                        // A RETVAL of "E" in any case marks a server-side error, and RETMSG holds
                        // the text to show.
                        if ("E".equalsIgnoreCase(stringResultEntity.getResult().getOutField().get("RETVAL"))) {
                            Toast.makeText(mContext, stringResultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                        } else {
                            // Outside the error case, RETMSG carries the state itself. Only "1"
                            // counts as collected; any other value sets the bean to "0" with the
                            // unchecked icon.
                            if (stringResultEntity.getResult().getOutField().get("RETMSG").equals("1")) {
                                bean.setCOLLECTSTATUS("1");
                                Glide.with((Activity) mContext).load(R.drawable.wiki_collection_check).into(mDetailCollectImageView);
                            }
                            else {
                                bean.setCOLLECTSTATUS("0");
                                Glide.with((Activity) mContext).load(R.drawable.wiki_collection).into(mDetailCollectImageView);
                            }
                        }
                    }
                }

            }
        };
        // The query runs asynchronously, so the collect icon changes only once onNext runs.
        STClient.getInstance().getCollectState(mContext, type, bean.getID(), subscriber);
        // The praise icon is chosen from the bean's own PRAISESTATUS, not from the server, and
        // only "1" shows the selected icon.
        if ("1".equals(bean.getPRAISESTATUS())) {
            Glide.with(mContext).load(R.drawable.iconfont_wiki_detail_select_zambia).into(mDetailZambiaIvImageView);

        } else {
            Glide.with(mContext).load(R.drawable.iconfont_wiki_detail_zambia).into(mDetailZambiaIvImageView);
        }

        String url = bean.getURL();
        if (!url.contains("http")) {
            url = "http://" + url;
        }
        // JavaScript is enabled before loadUrl so the page's scripts run on the first load.
        mDetailWebviewWebView.getSettings().setJavaScriptEnabled(true);
        mDetailWebviewWebView.loadUrl(url);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the four views registered in initListener.
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.wiki_detail_share:
                ShareBean shareBean = new ShareBean();
                shareBean.shareType = 17;
                // Title and sketch go through nullStr before being used as the share text. The
                // share URL is normalised with the same "http" rule as in onCreate.
                String part1 = StringUtils.nullStr(bean.getTITLE());
                String part_2 = StringUtils.nullStr(bean.getSKETCH());
                String shareURl = bean.getURL();
                if (!shareURl.contains("http")) {
                    shareURl = "http://" + shareURl;
                }
                shareBean.shareTitle = part1;
                shareBean.shareContent = part_2;
                shareBean.shareURl = shareURl;
                shareBean.sharePIC = bean.getSPIC();
                Log.e("TAG", shareBean.toString());
                new ShareDialog(this, shareBean).showMoreWindow(getWindow().getDecorView(), 100);
                break;
            case R.id.wiki_detail_collect:
                // Logged-out users are sent to login, and no request is made.
                if (!UserInfo.getInstance(mContext).isLogin()) {
                    OtherUtils.toLogin(this);
                } else {
                    // The current state is captured before the request and sent as the state to
                    // change from. On success the UI flips to the opposite, so "0" becomes "1"
                    // with the checked icon. The final local variable lets the anonymous
                    // subscriber read it.
                    final String status = "1".equals(bean.getCOLLECTSTATUS()) ? "1" : "0";
                    // The dialog is shown before the request, and each path through onError and
                    // onNext closes it.
                    dialog.show();
                    STSubScriber<ResultEntity<String>> subscriber = new STSubScriber<ResultEntity<String>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            MobclickAgent.reportError(mContext, e);
                            dialog.closeDialog();
                            Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ResultEntity<String> stringResultEntity) {
                            dialog.closeDialog();
                            if (stringResultEntity == null) {
                                Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                            } else {
                                if ("1".equals(stringResultEntity.getTag())) {
                                    // An error response leaves the bean and the icon unchanged and
                                    // shows RETMSG.
                                    if ("E".equalsIgnoreCase(stringResultEntity.getResult().getOutField().get("RETVAL"))) {
                                        Toast.makeText(mContext, stringResultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (status.equals("0")) {
                                            bean.setCOLLECTSTATUS("1");
                                            Glide.with((Activity) mContext).load(R.drawable.wiki_collection_check).into(mDetailCollectImageView);
                                        } else {
                                            bean.setCOLLECTSTATUS("0");
                                            Glide.with((Activity) mContext).load(R.drawable.wiki_collection).into(mDetailCollectImageView);
                                        }
                                        // The updated bean is posted with code 39313 after its
                                        // status has been changed, so receivers see the new value.
                                        EventBus.getDefault().post(new MessageEvent(39313, bean));
                                        Toast.makeText(mContext, stringResultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();


                                    }
                                } else {
                                    // A tag other than "1" shows the entity's own message instead
                                    // of RETMSG.
                                    Toast.makeText(mContext, stringResultEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    };
                    STClient.getInstance().commitConcernState(mContext, type, bean.getID(), status, subscriber);
                }
                break;
            case R.id.wiki_detail_zambia_ll:
                if (!UserInfo.getInstance(mContext).isLogin()) {
                    OtherUtils.toLogin(this);
                } else {
                    // Praise has no toggle: the request always sends "1", and success always marks
                    // the entry praised.
                    dialog.show();
                    STSubScriber<ResultEntity<String>> subScriber = new STSubScriber<ResultEntity<String>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            MobclickAgent.reportError(mContext, e);
                            dialog.closeDialog();
                            Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ResultEntity<String> stringResultEntity) {
                            // The whole response is logged as JSON before any null check. It is
                            // serialised through Gson first.
                            Logger.json(new Gson().toJson(stringResultEntity));

                            dialog.closeDialog();
                            if (stringResultEntity == null) {
                                Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                            } else {
                                if ("1".equals(stringResultEntity.getTag())) {
                                    if ("E".equalsIgnoreCase(stringResultEntity.getResult().getOutField().get("RETVAL"))) {
                                        Toast.makeText(mContext, stringResultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        bean.setPRAISESTATUS("1");
                                        // The shown count is the bean's count plus one, so "12"
                                        // displays 13. The bean's PRAISENUM itself is not changed.
                                        // An entry opened from the search has no count: it counts as 0.
                                        int count = (StringUtils.isEmpty(bean.getPRAISENUM()) ? 0 : Integer.parseInt(bean.getPRAISENUM())) + 1;
                                        mDetailZambiaTvTextView.setText(count + "");
                                        // Same event code as the collect path, so receivers get
                                        // one event for either change and read the bean's fields
                                        // to tell them apart.
                                        EventBus.getDefault().post(new MessageEvent(39313, bean));
                                        // The selected icon is set here even though the count
                                        // change above leaves the bean's PRAISENUM as it was.
                                        Glide.with((Activity) mContext).load(R.drawable.iconfont_wiki_detail_select_zambia).into(mDetailZambiaIvImageView);
                                        Toast.makeText(mContext, stringResultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();


                                    }
                                } else {
                                    Toast.makeText(mContext, stringResultEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    };
                    STClient.getInstance().savePraise(mContext, "1", bean.getID(), subScriber);
                }
                break;
        }

    }


    /**
     * Each view uses the activity as its listener, so every tap ends up in onClick.
     */
    private void initListener() {
        mToolbarBackImageView.setOnClickListener(this);
        mDetailShareImageView.setOnClickListener(this);
        mDetailCollectImageView.setOnClickListener(this);
        mDetailZambiaLinearLayout.setOnClickListener(this);
    }

    /**
     * Must run right after setContentView and before anything reads the view fields.
     */
    private void initView() {
        mToolbarBackImageView = (ImageView) findViewById(R.id.toolbar_back);
        mToolbarTitleTextView = (TextView) findViewById(R.id.toolbar_title);
        mDetailShareImageView = (ImageView) findViewById(R.id.wiki_detail_share);
        mDetailCollectImageView = (ImageView) findViewById(R.id.wiki_detail_collect);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mDetailWebviewWebView = (ProgressWebView) findViewById(R.id.wiki_detail_webview);
        mDetailReadTextView = (TextView) findViewById(R.id.wiki_detail_read);
        mDetailZambiaIvImageView = (ImageView) findViewById(R.id.wiki_detail_zambia_iv);
        mDetailZambiaTvTextView = (TextView) findViewById(R.id.wiki_detail_zambia_tv);
        mDetailZambiaLinearLayout = (LinearLayout) findViewById(R.id.wiki_detail_zambia_ll);
        mDetailLL = (LinearLayout) findViewById(R.id.wiki_detail_ll);
        commentRc = (RecyclerView) findViewById(R.id.comment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI, so the share library can handle
        // results from screens it opened for the share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy so its resources are released along with
        // the activity.
        mDetailWebviewWebView.destroy();
    }
}
