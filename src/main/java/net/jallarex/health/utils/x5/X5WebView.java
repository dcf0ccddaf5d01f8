/*
 * A WebView from the com.tencent.smtt SDK with only the two-argument constructor, which is the one
 * used when a view is inflated from layout XML.
 */
package net.jallarex.health.utils.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 布局里使用的 X5 内核 WebView
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
