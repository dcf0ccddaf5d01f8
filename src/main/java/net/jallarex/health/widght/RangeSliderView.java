/*
 * Draws rangeCount evenly spaced dots on a horizontal line, with a larger thumb on currentIndex.
 * slotX is the single mapping from index to x, and both drawing and touch handling use it. Down,
 * move and up events pick the slot nearest the finger, and only when that slot changes do they
 * update currentIndex, redraw and notify the listener. setInitialIndex clamps the index and
 * redraws without notifying.
 */
package net.jallarex.health.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分段滑块：一条线上等距的几个档位，点按或拖动选中最近的一档
 */
public class RangeSliderView extends View {

    public interface OnSlideListener {
        void onSlide(int index);
    }

    /** 字体档位：小、标准、大、超大 */
    private int rangeCount = 4;
    private int currentIndex;
    private OnSlideListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSliderView(Context context) {
        this(context, null);
    }

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#cccccc"));
        linePaint.setStrokeWidth(2 * density);
        slotPaint.setColor(Color.parseColor("#999999"));
        thumbPaint.setColor(Color.parseColor("#40a5f3"));
    }

    public void setRangeCount(int rangeCount) {
        this.rangeCount = rangeCount;
        invalidate();
    }

    public void setInitialIndex(int index) {
        // Clamps to 0..rangeCount-1 using the count at call time, so index 7 with 4 slots becomes
        // 3; setRangeCount does not re-clamp an index set earlier.
        currentIndex = Math.max(0, Math.min(rangeCount - 1, index));
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    private float slotX(int index) {
        // Half the height is kept free at each end so the end thumbs (radius height/4) fit. Width
        // 400 and height 80 give slots at 40, 146.7, 253.3 and 360 for 4 ranges.
        float padding = getHeight() / 2f;
        float width = getWidth() - 2 * padding;
        return padding + (rangeCount > 1 ? width * index / (rangeCount - 1) : width / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40 dp is the preferred height; resolveSize lets a smaller AT_MOST spec or an EXACTLY
        // spec override it.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(slotX(0), y, slotX(rangeCount - 1), y, linePaint);
        for (int i = 0; i < rangeCount; i++) {
            canvas.drawCircle(slotX(i), y, getHeight() / 10f, slotPaint);
        }
        canvas.drawCircle(slotX(currentIndex), y, getHeight() / 4f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Returning true for any of these actions claims the gesture, which keeps the move and up
        // events coming.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < rangeCount; i++) {
                // Strict less-than keeps the lower index when the finger sits exactly between two
                // slots.
                if (Math.abs(event.getX() - slotX(i)) < Math.abs(event.getX() - slotX(nearest))) {
                    nearest = i;
                }
            }
            if (nearest != currentIndex) {
                currentIndex = nearest;
                invalidate();
                if (listener != null) {
                    listener.onSlide(nearest);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
