/*
 * Shows either a web page or a printed medical record in a web view under a toolbar with back,
 * share and edit controls. A positive MEDICALID extra selects record mode: the HTML comes from
 * NSTClient.print_Record, the title is a first-visit or return-visit label, sharing is hidden, and
 * viewers without a DOCTORID get an edit button that opens FirstOneActivity2. Otherwise the URL
 * extra is loaded, and the share button builds a ShareBean from the title and that URL. The back
 * key walks the web history before it leaves the screen.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.medicalrecord.FirstOneActivity2;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.ProgressWebView;

public class WebViewActivity extends STActivity {


    /**
     * url comes from the URL extra and is read only in web mode; name is the toolbar title and the
     * share text, and record mode overwrites it.
     */
    private String url, name;
    private ProgressWebView webview;
    /**
     * A medicalid above 0 selects record mode. DOCTORID is read only in that mode and keeps 0 when
     * the extra is absent.
     */
    private int medicalid, DOCTORID;
    /**
     * A value of 1 gives the first-visit title and any other value gives the return-visit title;
     * it is also passed on to the editor.
     */
    private int FIRSTVISIT;
    private TextView toolRight;
    private ImageView share;
    TextView toolTitle;
    ImageView toolBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        toolRight = (TextView) findViewById(R.id.toolbar_right);
        share = (ImageView) findViewById(R.id.iv_right);
        share.setVisibility(View.VISIBLE);
        share.setImageResource(R.drawable.iconfont_wiki_detail_share);
        webview = (ProgressWebView) findViewById(R.id.webView);
        url = getIntent().getStringExtra("URL");
        name = getIntent().getStringExtra("NAME");
        medicalid = getIntent().getIntExtra("MEDICALID", 0);
        FIRSTVISIT = getIntent().getIntExtra("FIRSTVISIT", 0);
        // In record mode the page comes from the server, which is why the URL load at the end of
        // onCreate is guarded by medicalid <= 0.
        if (medicalid > 0) {
            share.setVisibility(View.GONE);
            DOCTORID = getIntent().getIntExtra("DOCTORID", 0);
            NSTClient.print_Record(mContext, medicalid, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The encoding argument tells the web view how to read the returned HTML.
                    webview.loadDataWithBaseURL(null, response.body().toString(), "text/html;charset=UTF-8", "UTF-8", null);
                }

            });

            // This title replaces any NAME extra, because the toolbar title is set further down,
            // after this branch.
            if (1 == FIRSTVISIT) {
                name = "首诊信息";
            } else {
                name = "复诊信息";

            }
            if (DOCTORID <= 0) { //非医生角色查看自己的病例详情
                toolRight.setText("编辑");
                toolRight.setTextColor(Color.parseColor("#40a5f3"));
                // The activity itself is the listener, so the tap reaches onClick below, which
                // checks for toolbar_right.
                toolRight.setOnClickListener(this);
            }


        }
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBean bean = new ShareBean();
                bean.shareContent = name;
                bean.sharePIC = "http://pp.myapp.com/ma_icon/0/icon_12140828_1456995174/256";
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                bean.shareURl = url;
                bean.shareType = 17;
                bean.shareTitle = name;


                ShareDialog shareDialog = new ShareDialog(mContext, bean);
                shareDialog.showMoreWindow(mContext.getWindow().getDecorView(), 50);
            }
        });
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With an empty name the title from the layout stays.
        if (!StringUtils.isEmpty(name)) {
            toolTitle.setText(name);

        }
        // Both settings are applied before either load so that the first page already gets them.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Same scheme rule as sharing, but the field is left unchanged.
        if (medicalid <= 0) {
            if (url.startsWith("http")) {
                webview.loadUrl(url);
            } else {
                webview.loadUrl("http://" + url);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the page before destroy releases the web view; the view must not be touched after
        // destroy.
        webview.loadUrl(null);
        webview.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops web history while the view has any; only after that does the activity handle
        // it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only toolbar_right is handled here.
        super.onClick(v);


        if (v.getId() == R.id.toolbar_right) {
            Intent intent = new Intent();
            intent.setClass(this, FirstOneActivity2.class);
            // The editor gets the record id and the visit flag it was shown with.
            intent.putExtra("MEDICALID", medicalid);
            intent.putExtra("FIRSTVISIT", FIRSTVISIT);
            startActivity(intent);
        }
    }
}
