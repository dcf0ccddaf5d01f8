/*
 * Stand-in for SwipeMenuListView (not served by Maven Central): a ListView whose rows, dragged to
 * the left, slide open a menu of buttons made by the SwipeMenuCreator. A click on a button calls
 * the OnMenuItemClickListener with the row's position; the menu closes unless it returns true.
 * Rows are wrapped, so getChildAt() gives the wrapper, in which findViewById finds the row's views.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    /**
     * Only the left direction is defined; the library also has DIRECTION_RIGHT, for a menu on the
     * row's left.
     */
    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mDirection = DIRECTION_LEFT;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private SwipeMenuLayout mTouchRow;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /** Only DIRECTION_LEFT (the menu on the right, opened by a drag to the left) is drawn. */
    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    void onMenuClick(SwipeMenuLayout row, SwipeMenu menu, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.position, menu, index);
        if (!keepOpen) {
            row.close();
        }
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            SwipeMenuLayout row = rowAt(ev.getX(), ev.getY());
            // a touch outside the open row closes it
            if (mTouchRow != null && mTouchRow != row && mTouchRow.isOpen()) {
                mTouchRow.close();
            }
            mTouchRow = row;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTouchRow != null && isEnabled()
                && mDirection == DIRECTION_LEFT) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                mSwiping = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwiping || mTouchRow == null) {
            return super.onTouchEvent(ev);
        }
        int width = mTouchRow.menuWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int start = mTouchRow.isOpen() ? width : 0;
                int x = (int) (start - (ev.getX() - mDownX));
                mTouchRow.scrollTo(Math.max(0, Math.min(width, x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Here the drag distance alone decides; the library also opens the menu on a fast
                // fling to the left.
                if (mTouchRow.getScrollX() > width / 2) {
                    mTouchRow.open();
                } else {
                    mTouchRow.close();
                }
                mSwiping = false;
                return true;
            default:
                return true;
        }
    }

    /** Wraps each row of the app's adapter with its menu. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                row.setContent(inner.getView(position, row.content, parent));
                row.close();
            } else {
                // The menu is made once for each new wrapper and kept when the wrapper is reused;
                // the library also sets the row's view type on the SwipeMenu before create, which
                // this stub does not.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new SwipeMenuLayout(getContext(), inner.getView(position, null, parent), menu,
                        SwipeMenuListView.this);
            }
            row.position = position;
            return row;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }
    }
}
