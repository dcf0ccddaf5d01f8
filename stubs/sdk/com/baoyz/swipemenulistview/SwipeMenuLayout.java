/*
 * Stand-in for SwipeMenuListView (not served by Maven Central): one row of a SwipeMenuListView:
 * the adapter's row view at the list's width with the menu buttons laid out to its right, out of
 * sight until the row is scrolled left.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

class SwipeMenuLayout extends ViewGroup {

    View content;
    final LinearLayout menuView;
    int position;

    SwipeMenuLayout(Context context, View content, SwipeMenu menu, final SwipeMenuListView list) {
        super(context);
        this.content = content;
        addView(content);
        menuView = new LinearLayout(context);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            final SwipeMenu theMenu = menu;
            SwipeMenuItem item = menu.getMenuItems().get(i);
            // The buttons show only an icon on their background; the library's items can also
            // carry a title, which this stub has no place for.
            ImageView button = new ImageView(context);
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setBackground(item.getBackground());
            if (item.getIcon() != 0) {
                button.setImageResource(item.getIcon());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.onMenuClick(SwipeMenuLayout.this, theMenu, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
        }
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        addView(menuView);
    }

    void setContent(View newContent) {
        if (newContent != content) {
            removeView(content);
            content = newContent;
            addView(content, 0);
        }
    }

    int menuWidth() {
        return menuView.getMeasuredWidth();
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Open and close jump at once with scrollTo, where the library slides the row with an animated
     * scroller.
     */
    void open() {
        scrollTo(menuWidth(), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = content.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, content.getMeasuredHeight());
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }
}
