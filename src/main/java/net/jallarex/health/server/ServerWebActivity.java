/*
 * Shows a server-hosted page in an X5WebView and lets it call back into the app through
 * ServerJavaScript. getUrl turns the server extra into an address under STClient.ST_URL, or
 * decorates the URL extra when no case matches. Link clicks pass through shouldOverrideUrlLoading,
 * which hands alipay links to another app and rewrites the rest before loading them here. A login
 * the page asks for returns in onActivityResult, which rebuilds the address with the new uid and,
 * through isLogin and function, runs one JavaScript call after the reload.
 */
package net.jallarex.health.server;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.ServerStarBean;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.x5.X5WebView;

/**
 * 服务的web详情
 */

public class ServerWebActivity extends STActivity {

    private X5WebView mWebWebView;
    /**
     * Page selector from the server extra, -1 if absent; onActivityResult sets it to 99 so that
     * getUrl takes the default branch.
     */
    private int server;
    /**
     * Address currently shown. getUrl and shouldOverrideUrlLoading both overwrite it, and getUrl's
     * default branch builds on the value it already holds.
     */
    private String url;
    private String uid;
    /**
     * Set after a successful login result and cleared once the stored function has run, so the
     * call happens on the first finished page only.
     */
    private boolean isLogin = false;
    private String function = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_web);
        mWebWebView = (X5WebView) findViewById(R.id.server_web);
        server = getIntent().getIntExtra("server", -1);
        // URL is read before getUrl because the default branch appends to it; the numbered cases
        // replace it entirely.
        url = getIntent().getStringExtra("URL");
        getUrl(server);
        Logger.i("地址：" + url);
        mWebWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Payment links go to an external app, and returning true keeps the WebView from
                // loading them. If no activity takes the intent, startActivity throws and a dialog
                // offers the download page.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(mContext)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        mContext.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }

                Logger.i("地址：" + url);
                // When logged in, a URL without uid gets &uid= appended, and one carrying uid=null
                // gets the real id. A URL with some other uid is left alone, and nothing changes
                // when logged out.
                if (UserInfo.getInstance(mContext).isLogin() && !url.contains("uid")) {
                    url = url + "&uid=" + UserInfo.getInstance(mContext).getID();
                } else if (UserInfo.getInstance(mContext).isLogin() && url.contains("uid=null")) {
                    url = url.replace("uid=null", "uid=" + UserInfo.getInstance(mContext).getID());
                }
                if (!url.contains("?")) {
                    url = url.replaceFirst("&", "?");
                }
                Logger.i("地址：" + url);
                // The rewritten address is stored and loaded by hand, then true is returned so the
                // WebView does not also load the unmodified one.
                ServerWebActivity.this.url = url;
                mWebWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                dialog.closeDialog();
                // Runs the login callback once: the flag is cleared right after the javascript:
                // load, so later page loads do not repeat it.
                if (isLogin) {
                    Logger.d("方法名：" + function);
                    mWebWebView.loadUrl("javascript:" + function);
                    isLogin = false;
                }


            }
        });

        mWebWebView.setWebChromeClient(new WebChromeClient() {


        });
        mWebWebView.loadUrl(url);
        WebSettings settings = mWebWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        // Software layer type is used from API 11; automatic image loading is on only from API 19.
        if (android.os.Build.VERSION.SDK_INT >= 11)
            mWebWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebWebView.addJavascriptInterface(new ServerJavaScript(this), "Android");
    }

    /**
     * Reads the current user id into uid and picks an address by server. Cases 0 to 4 open
     * serviceBag with illtype 1, 2, 3, 4 and 0. Later cases take ids from intent extras, and case
     * 13 needs the entity extra, since it calls getId on it directly.
     */
    private void getUrl(int server) {
        uid = UserInfo.getInstance(mContext).getID();
        switch (server) {
            case 0:
                url = STClient.ST_URL + "h5/serviceBag?illtype=1&uid=" + uid + "&root=1&android=" + STApplication.VERSION;
                break;
            case 1:
                url = STClient.ST_URL + "h5/serviceBag?illtype=2&uid=" + uid + "&root=1&android=" + STApplication.VERSION;
                break;
            case 2:
                url = STClient.ST_URL + "h5/serviceBag?illtype=3&uid=" + uid + "&root=1&android=" + STApplication.VERSION;

                break;
            case 3:
                url = STClient.ST_URL + "h5/serviceBag?illtype=4&uid=" + uid + "&root=1&android=" + STApplication.VERSION;
                break;
            case 4:
                url = STClient.ST_URL + "h5/serviceBag?illtype=0&uid=" + uid + "&root=1&android=" + STApplication.VERSION;
                break;
            case 5:
                /*所有医生列表*/
                url = STClient.ST_URL + "h5/doctor_list/uid/" + uid + "?root=1&android=" + STApplication.VERSION;
                break;
            case 6:
                url = STClient.ST_URL + "h5/address?uid=" + uid + "&type=2&root=1&android=" + STApplication.VERSION;
                break;
            case 7:
                //所有商品
                url = STClient.ST_URL + "h5/product_list/uid/" + uid + "?root=1&android=" + STApplication.VERSION;
                break;
            case 8:
                String shopid = getIntent().getStringExtra("shopid");
                url = STClient.ST_URL + "h5/product_detail?shopid=" + shopid + "&uid=" + uid + "&root=1&android=" + STApplication.VERSION;
                break;

            case 9:
                String adoctorId = getIntent().getStringExtra("doctorId");
                url = STClient.ST_URL + "h5/doctor_detail?uid=" + uid + "&doctor_account=" + adoctorId + "&root=1&android=" + STApplication.VERSION;
                break;
            case 10:
                String doctorId = getIntent().getStringExtra("doctorId");
                url = STClient.ST_URL + "h5/doctor_detail?doctorid=" + doctorId + "&uid=" + uid + "&root=1&android=" + STApplication.VERSION;
                break;
            case 11:
                String sceneid = getIntent().getStringExtra("sceneid");
                url = STClient.ST_URL + "h5/doctorAndService?uid=" + uid + "&root=1&scene_id=" + sceneid + "&android=" + STApplication.VERSION;

                break;

            case 12:
                //绑定医生
                String doctorAccount = getIntent().getStringExtra("doctorId");
                int D_ID = getIntent().getIntExtra("doctor_id", 0);
                int MEDICALID = getIntent().getIntExtra("MEDICALID", 0);
                url = STClient.ST_URL + "h5/getBindDoctor?d_id=" + D_ID + "&account=" + doctorAccount + "&medicalId=" + MEDICALID + "&root=1&v=2&android=" + STApplication.VERSION;

                break;

            case 13:
                //血糖detail
                ServerStarBean.ResultBean.OutTableBean entity = (ServerStarBean.ResultBean.OutTableBean) getIntent().getSerializableExtra("entity");
                url = STClient.ST_URL + "h5/bloodStartDetail?id=" + entity.getId() + "&root=1&android=" + STApplication.VERSION;
                break;
            default:
                // The first pass, before login, only adds root and version to the URL extra. After
                // login, a uid=null or uid/null placeholder is filled in place; otherwise uid,
                // root and version are appended. The replace paths add no root or version, since
                // the first-pass address already has them.
                if (!isLogin) {
                    url += "&root=1&android=" + STApplication.VERSION;
                } else {
                    if (url.contains("uid=null")) {
                        url = url.replace("uid=null", "uid=" + uid);
                    } else if (url.contains("uid/null")) {
                        url = url.replace("uid/null", "uid/" + uid);
                    } else {
                        url += "&uid=" + uid + "&root=1&android=" + STApplication.VERSION;
                    }
                }
                break;
        }
        // Example: a URL extra of h5/page becomes h5/page&root=1&android=V in the default branch,
        // and this step turns it into h5/page?root=1&android=V.
        if (!url.contains("?")) {
            url = url.replaceFirst("&", "?");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK counts as a login, and every non-OK result just
        // reloads the page. An OK result for any other request code does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Logger.d("执行到这里了");
                isLogin = true;

                // Clears form data and SSL choices and takes function from the returned data.
                // server 99 forces getUrl into its default branch, so the current address picks up
                // the new uid.
                mWebWebView.clearFormData();
                mWebWebView.clearSslPreferences();
                function = data.getStringExtra("function");
                server = 99;
                getUrl(server);
                mWebWebView.loadUrl(url);
            }

        } else {
            mWebWebView.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when there is none does the activity
        // handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebWebView.canGoBack()) {
            mWebWebView.goBack(); //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Type 97 is posted by ServerJavaScript.saveback; this closes the page unless it is
        // already finishing.
        if (event != null && event.getType() == 97 && !isFinishing()) {
            ServerWebActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebWebView.removeAllViews();
        mWebWebView.destroy();
        url = "";
    }


}
