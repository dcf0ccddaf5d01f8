/*
 * Stand-in for CanRefresh (not served by Maven Central): a pull-to-refresh layout. It hosts a
 * content child (id can_content_view, or the first other child), a header above it (id
 * can_refresh_header, else a plain text row it makes) and a footer below it (id can_refresh_footer,
 * else a text row). Pulling the content down past the header's height, while it cannot scroll up,
 * calls the OnRefreshListener; pulling it up at its end calls the OnLoadMoreListener (while load
 * more is enabled). autoRefresh() shows the header and calls onRefresh() after the current pass;
 * refreshComplete()/loadMoreComplete() put the content back.
 */
package com.canyinghao.canrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class CanRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING_MORE = 4;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnabled = true;

    private View mHeaderView;
    private View mContentView;
    private View mFooterView;
    private TextView mHintHeader;
    private TextView mHintFooter;

    private int mState = IDLE;
    private final int mTouchSlop;
    private float mDownY;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** Shows the header and calls onRefresh() once the current pass is over. */
    public void autoRefresh() {
        if (mState == REFRESHING || mState == LOADING_MORE) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    public void refreshComplete() {
        if (mState == REFRESHING || mState == PULL_DOWN) {
            reset();
        }
    }

    public void loadMoreComplete() {
        if (mState == LOADING_MORE || mState == PULL_UP) {
            reset();
        }
    }

    private void startRefresh() {
        if (mState == REFRESHING || mState == LOADING_MORE) {
            return;
        }
        findChildren();
        mState = REFRESHING;
        setHint(mHeaderView, "正在刷新...");
        scrollTo(0, -mHeaderView.getMeasuredHeight());
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mState = LOADING_MORE;
        setHint(mFooterView, "正在加载...");
        scrollTo(0, mFooterView.getMeasuredHeight());
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * The content jumps straight back to its resting place with scrollTo, whereas the library
     * scrolls the header or footer back smoothly.
     */
    private void reset() {
        mState = IDLE;
        setHint(mHeaderView, "下拉刷新");
        setHint(mFooterView, "上拉加载更多");
        scrollTo(0, 0);
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private void findChildren() {
        if (mContentView != null) {
            return;
        }
        int headerId = idNamed("can_refresh_header");
        int contentId = idNamed("can_content_view");
        int footerId = idNamed("can_refresh_footer");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id != NO_ID && id == headerId) {
                mHeaderView = child;
            } else if (id != NO_ID && id == footerId) {
                mFooterView = child;
            } else if (id != NO_ID && id == contentId) {
                mContentView = child;
            }
        }
        for (int i = 0; mContentView == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContentView = child;
            }
        }
        if (mHeaderView == null) {
            mHeaderView = mHintHeader = hintRow("下拉刷新");
            addView(mHeaderView);
        }
        if (mFooterView == null) {
            mFooterView = mHintFooter = hintRow("上拉加载更多");
            addView(mFooterView);
        }
    }

    private TextView hintRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.GRAY);
        row.setGravity(Gravity.CENTER);
        row.setHeight((int) (50 * getResources().getDisplayMetrics().density));
        row.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Only the rows this layout made show its hints; a header or footer from the layout file stays as it is. */
    private void setHint(View row, String text) {
        if (row != null && (row == mHintHeader || row == mHintFooter)) {
            ((TextView) row).setText(text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mContentView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (mContentView != null) {
            mContentView.layout(left, top, left + mContentView.getMeasuredWidth(), top + mContentView.getMeasuredHeight());
        }
        mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mContentView && child != mHeaderView && child != mFooterView) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- pulling

    private boolean canPullDown() {
        return mOnRefreshListener != null && mContentView != null
                && !mContentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mLoadMoreEnabled && mOnLoadMoreListener != null && mContentView != null
                && !mContentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING || mState == LOADING_MORE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mState = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown()) {
                    mState = PULL_DOWN;
                } else if (dy < -mTouchSlop && canPullUp()) {
                    mState = PULL_UP;
                }
                return mState == PULL_DOWN || mState == PULL_UP;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != PULL_DOWN && mState != PULL_UP) {
            return mState == REFRESHING || mState == LOADING_MORE || super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = (ev.getY() - mDownY) / 2;
                if (mState == PULL_DOWN) {
                    offset = Math.max(0, offset);
                    setHint(mHeaderView, offset >= mHeaderView.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                } else {
                    offset = Math.min(0, offset);
                    setHint(mFooterView, -offset >= mFooterView.getMeasuredHeight() ? "释放加载更多" : "上拉加载更多");
                }
                scrollTo(0, (int) -offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrolled = Math.abs(getScrollY());
                if (mState == PULL_DOWN && scrolled >= mHeaderView.getMeasuredHeight()) {
                    mState = IDLE;
                    startRefresh();
                } else if (mState == PULL_UP && scrolled >= mFooterView.getMeasuredHeight()) {
                    startLoadMore();
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }
}
