/*
 * Shows a web page whose address comes from the launching Intent's "URL" extra, in a screen with a
 * back button under a black status bar.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.util.StringUtils;

public class AdvertisementActivity extends TTBaseActivity {
    private View rootView;
    private TextView title;
    private WebView senceWeb;
    private ImageView imgBack;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes come from no container; it
        // becomes the content view only at the end, after the load and listener are set up.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_advertisement, null, false);
        imgBack=(ImageView)rootView.findViewById(R.id.img_back);
        senceWeb = (WebView) rootView.findViewById(R.id.sence_web);
        String url = getIntent().getStringExtra("URL");
        // Appending a space means a missing extra is logged as the text "null " instead of passing
        // null.
        Logger.e(url + " ");
        // When the extra is absent or counted as empty by StringUtils.isNull, nothing is loaded
        // and the WebView stays blank.
        if (!StringUtils.isNull(url)) {
            senceWeb.loadUrl(url);
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setContentView(rootView);
    }
}
