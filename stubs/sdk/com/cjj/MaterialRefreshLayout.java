/*
 * Stand-in for MaterialRefreshLayout (com.cjj; not served by Maven Central): a SwipeRefreshLayout around
 * the list. Pulling down at the top calls onRefresh; with load more on, pulling up when the list cannot
 * scroll further calls onRefreshLoadMore once until finishRefreshLoadMore().
 */
package com.cjj;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub is built on SwipeRefreshLayout, so pulling down shows that widget's spinner; the
 * library's layout is a FrameLayout that draws its own wave header and progress footer, which this
 * stub does not draw.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(MaterialRefreshLayout.this);
                }
            }
        });
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    public void finishRefreshing() {
        finishRefresh();
        finishRefreshLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && loadMore && !loadingMore && listener != null
                && downY - ev.getY() > getHeight() / 10f && getChildCount() > 0) {
            View content = getChildAt(getChildCount() - 1);
            if (!content.canScrollVertically(1)) {
                loadingMore = true;
                listener.onRefreshLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
