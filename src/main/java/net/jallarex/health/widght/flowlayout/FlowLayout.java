/*
 * Adds only constructors to the library flow layout, so its measuring and layout are entirely the
 * library class's; the one-argument form passes null attributes.
 */
package net.jallarex.health.widght.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换行（与 zhy FlowLayout 同一排法）
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
