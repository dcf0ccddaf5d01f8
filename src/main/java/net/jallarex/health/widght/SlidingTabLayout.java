/*
 * Builds one clickable tab view per adapter page into an inner LinearLayout strip, and keeps the
 * strip's underline and scroll position in step with the pager. setViewPager clears the old tabs,
 * registers a page listener and then fills the strip. setCustomTabView only takes effect if it is
 * called before setViewPager. setSelectedIndicatorColors can be called at any time, because it
 * only recolours the strip's paint. The strip's selected field is the shared state: the page
 * listener and setViewPager write it, and TabStrip.onDraw reads it.
 */
package net.jallarex.health.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs, one per page title of a ViewPager, each made from a custom tab layout; tapping
 * a tab shows its page, and the selected tab is underlined in the indicator colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least this view's width, so the weighted tabs
        // share the full width when they fit.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is used; a call with no colours falls back to blue.
        strip.paint.setColor(colors.length > 0 ? colors[0] : Color.BLUE);
        strip.invalidate();
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed on every call, including a null pager, which leaves the strip
        // empty.
        strip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                strip.selected = position;
                strip.invalidate();
                View tab = strip.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the selected tab is centred: a tab at left 600 and 200 wide, in a
                    // 400-wide view, scrolls to 600 - (400 - 200) / 2 = 500.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            // Without a custom layout, a bare TextView is both the tab and its title. With one,
            // tabViewTextViewId must name a TextView inside that layout.
            if (tabViewLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, strip, false);
                title = (TextView) tab.findViewById(tabViewTextViewId);
            } else {
                title = new TextView(getContext());
                tab = title;
            }
            title.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the strip.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            strip.addView(tab, lp);
        }
        // Set directly, because the page listener only fires on later page changes.
        strip.selected = viewPager.getCurrentItem();
    }

    private static class TabStrip extends LinearLayout {
        final Paint paint = new Paint();
        int selected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns drawing on so the underline is
            // painted.
            setWillNotDraw(false);
            paint.setColor(Color.BLUE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            if (tab != null) {
                // A 3 dp bar along the bottom of the selected tab; nothing is drawn when the index
                // has no tab.
                float h = 3 * getResources().getDisplayMetrics().density;
                canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), paint);
            }
        }
    }
}
