/*
 * Reserves mDividerHeight pixels after each child in getItemOffsets and paints into that same gap
 * in onDraw, so both methods must use the same size and orientation. The thickness comes either
 * from the theme drawable's intrinsic size or, with the four-argument constructor, from the
 * caller. The four-argument constructor also switches painting from the drawable to a solid Paint.
 * Every child, the last included, gets a gap.
 */
package net.jallarex.health.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the rows of a RecyclerView laid out by a LinearLayoutManager: the theme's list
 * divider, or a line of the given height (px) and colour resource. VERTICAL lists get horizontal
 * lines under each row, HORIZONTAL lists vertical lines right of each item.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private Drawable mDivider;
    private Paint mPaint;
    private int mDividerHeight = 2;

    public RecycleViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        // Reads android:listDivider from the context's theme, and the TypedArray is recycled
        // straight after.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider != null) {
            // A drawable with no intrinsic size reports -1, so the floor of 1 still leaves a gap;
            // if the theme has no divider, the default of 2 px stays.
            mDividerHeight = Math.max(1, mOrientation == LinearLayoutManager.VERTICAL
                    ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
        }
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColorRes) {
        this(context, orientation);
        // Drops the theme drawable loaded by the chained constructor, so onDraw takes the Paint
        // branch.
        mDivider = null;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, dividerColorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Any orientation other than VERTICAL is treated as horizontal.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so rows off screen draw nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, top, right, bottom;
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                left = parent.getPaddingLeft();
                right = parent.getMeasuredWidth() - parent.getPaddingRight();
                // The line starts below the child's bottom margin, where the gap from
                // getItemOffsets begins, and spans the list's padded width.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + mDividerHeight;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
                left = child.getRight() + params.rightMargin;
                right = left + mDividerHeight;
            }
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
