/*
 * Shows a web page in a WebView under a title bar whose back image closes the screen. onCreate
 * reads three intent extras. "title" replaces the layout's title only when it is non-empty. "type"
 * 0, which is also the result when the extra is absent, loads the server base URL plus "xieyi".
 * Any other type loads the "url" extra.
 */
package net.jallarex.health.leftmenu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.STClient;

public class AgreementActivity extends STActivity {

    private TextView  tvTitle;
    private String title;
    private int type;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        type = getIntent().getIntExtra("type",0);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        WebView wv_xieyi = (WebView) findViewById(R.id.wv_xieyi);
        // The activity itself is the click listener, and onClick below reacts only to the back
        // image id.
        imgBack.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (type==0){
            wv_xieyi.loadUrl(STClient.BASE_URL + "xieyi");
        }else {
            wv_xieyi.loadUrl(url);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
