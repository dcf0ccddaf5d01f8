/*
 * Lays out up to nine cell views from a NineGridAdapter in rows of three square cells with a 4dp
 * gap. setAdapter rebuilds all children and wires their clicks. onMeasure and onLayout both work
 * out the cell size from the width the same way, so measured size and placement agree.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格图片：最多 9 格，每行 3 格，正方形；点格子回调 OnItemClickListerner
 */
public class NineGridlayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX = 9;
    private int gap;
    private OnItemClickListerner onItemClickListerner;

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListerner(OnItemClickListerner listener) {
        this.onItemClickListerner = listener;
    }

    public void setAdapter(NineGridAdapter adapter) {
        removeAllViews();
        // Adapter items past the ninth are never shown.
        int count = Math.min(MAX, adapter.getCount());
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View child = adapter.getView(i, null);
            // The listener field is read at click time, so a listener set after setAdapter still
            // gets the clicks.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListerner != null) {
                        onItemClickListerner.onItemClick(child, position);
                    }
                }
            });
            addView(child);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: width 300 and gap 8 give cell (300-16)/3 = 94.
        int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // The row count rounds up: 4 children give 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // An empty grid takes no height. Two rows of 94 with gap 8 are 2*94+8 = 196 pixels tall.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = ((r - l) - gap * (COLUMNS - 1)) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            // Child 4 lands in column 1, row 1, so with cell 94 and gap 8 its left and top are
            // both 102.
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
