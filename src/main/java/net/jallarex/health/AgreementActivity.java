/*
 * Displays the fixed agreement page from the app's server in a WebView, and both the header back
 * image and the hardware back key leave the screen.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import net.jallarex.health.base.TTBaseActivity;

public class AgreementActivity extends TTBaseActivity {
    private WebView wv_xieyi;
    private ImageView img_back;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
        wv_xieyi = (WebView) findViewById(R.id.wv_xieyi);
        img_back = (ImageView) findViewById(R.id.img_back);

        // The activity itself is the listener; onClick below dispatches on the view id.
        img_back.setOnClickListener(this);
        wv_xieyi.loadUrl("http://www.health-app.example/MobileApi/xieyi");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
        }
        return false;
    }

}
