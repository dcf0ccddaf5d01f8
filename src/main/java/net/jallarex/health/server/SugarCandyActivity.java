/*
 * Displays the detail page for the ServerStarBean entry passed as the entity extra. The toolbar
 * title shows its username, and the X5WebView loads bloodStartDetail with its id. When the share
 * icon is tapped, that same address, a head image, the username and the sketch feed a ShareBean.
 * onActivityResult forwards results to UMShareAPI so the share SDK can finish its flow.
 */
package net.jallarex.health.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.umeng.socialize.UMShareAPI;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.ServerStarBean;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.utils.x5.X5WebView;

public class SugarCandyActivity extends STActivity {
    private Toolbar mToolBar;
    private TextView mTitle;
    private ImageView mBackImageView;
    private ImageView mCandyShare;
    private X5WebView webView;
    /**
     * Must be present in the intent, because onCreate reads its fields straight away.
     */
    private ServerStarBean.ResultBean.OutTableBean entity;
    private String headUrl;
    private String shareUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugar_candy);
        // initView runs first so the fields are set before initListener and the settings below use
        // them.
        initView();
        initListener();
        entity = (ServerStarBean.ResultBean.OutTableBean) getIntent().getSerializableExtra("entity");
        // Share image: the photo, unless StringUtils.isEmpty counts it empty, in which case pic is
        // used.
        if (!StringUtils.isEmpty(entity.getPhoto()))
            headUrl = entity.getPhoto();
        else
            headUrl = entity.getPic();
        int size = entity.getMedicalpic().size();
        WebSettings settings = webView.getSettings();
        mTitle.setText(entity.getUsername());
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        String url = STClient.ST_URL;
        webView.loadUrl(url + "h5/bloodStartDetail?id=" + entity.getId());
        // The shared URL equals the loaded one, so recipients open the same page.
        shareUrl = url + "h5/bloodStartDetail?id=" + entity.getId();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field nulled before the base onDestroy; the null check
        // makes a second call harmless.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result lets UMShareAPI complete a share started from the dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // Builds the share payload: type 17, a title of fixed text followed by the username,
            // the sketch as text, headUrl and shareUrl. The dialog then opens in invite mode,
            // anchored on the window's decor view.
            case R.id.img_share:
                ShareBean shareBean = new ShareBean();
                shareBean.shareType = 17;
                shareBean.shareTitle = "控糖明星——" + entity.getUsername();
                shareBean.shareContent = entity.getSketch();
                shareBean.sharePIC = headUrl;
                shareBean.shareURl = shareUrl;
                ShareDialog shareDialog = new ShareDialog(mContext, shareBean);
                shareDialog.setShareType(ShareDialog.SHARE_INVIT);
                shareDialog.showMoreWindow(mContext.getWindow().getDecorView(), 100);
                break;
        }
    }

    private void initListener() {
        mBackImageView.setOnClickListener(this);
        mCandyShare.setOnClickListener(this);
    }

    private void initView() {
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mCandyShare = (ImageView) findViewById(R.id.img_share);
        webView = (X5WebView) findViewById(R.id.candy_webview);
    }
}
