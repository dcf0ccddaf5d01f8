/*
 * Static helper, not an Activity, that starts WebViewActivity with the page address under the
 * extra key "URL".
 */
package net.jallarex.health.base;

import android.content.Context;
import android.content.Intent;

import net.jallarex.health.record.activity.WebViewActivity;

/**
 * 打开网页：交给 WebViewActivity 显示
 */
public class BaseWebViewActivity {

    public static void jumpto(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }
}
