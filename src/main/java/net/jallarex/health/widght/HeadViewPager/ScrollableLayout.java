package net.jallarex.health.widght.HeadViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A header above a scrolling page: lays its children out top to bottom, the last one (the pager)
 * taking the height left.
 */
public class ScrollableLayout extends LinearLayout {

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            LayoutParams lp = (LayoutParams) getChildAt(getChildCount() - 1).getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
    }
}
