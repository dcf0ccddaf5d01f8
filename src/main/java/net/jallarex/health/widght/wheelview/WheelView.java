/*
 * Keeps one selected index into a WheelAdapter and draws up to five rows of item text centred on
 * it. Vertical drags build up in dragged, and each full row height becomes a one-step call to
 * setCurrentItem. setCurrentItem clamps or wraps the index and tells every changing listener.
 * Scrolling listeners hear only about press and release. setCurrentItem does nothing until an
 * adapter is set. setCyclic decides both whether indexes wrap and whether rows past the ends are
 * drawn.
 */
package net.jallarex.health.widght.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the current item in the middle between its neighbours (in green
 * after setGreen(true)). Dragging
 * up or down moves one item per row height; scrolling listeners hear the start and the end of each
 * drag, changing listeners each change of the current item.
 */
public class WheelView extends View {
    /**
     * Rows drawn at once, the current row plus two on each side; also used to size the default
     * height.
     */
    private static final int VISIBLE = 5;
    private WheelAdapter adapter;
    private boolean cyclic;
    private boolean green;
    private String label;
    private int currentItem;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 30 dp: both the spacing between drawn rows and the drag distance for one step.
     */
    private final float rowHeight;
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setGreen(boolean green) {
        this.green = green;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter, or an empty one, the call is ignored.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // The double modulo keeps the result non-negative: with 12 items, -1 wraps to 11 and
            // 12 wraps to 0.
            index = ((index % count) + count) % count;
        }
        // Setting the same index again notifies nobody; listeners get the old and the new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five row heights (150 dp) but gives way to an exact parent size, or to a
        // smaller at-most size.
        int h = resolveSize((int) (rowHeight * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // An upward drag (y falling) is positive and moves to higher indexes.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // Takes one step per whole row crossed and keeps the rest: with 60 px rows, 130 px
                // of travel gives two steps and leaves 10 px.
                while (Math.abs(dragged) >= rowHeight) {
                    setCurrentItem(currentItem + (dragged > 0 ? 1 : -1));
                    dragged -= dragged > 0 ? rowHeight : -rowHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel counts as a finish, so listeners get an end even when the gesture is
                // taken away.
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int d = -VISIBLE / 2; d <= VISIBLE / 2; d++) {
            int i = currentItem + d;
            if (cyclic) {
                // In cyclic mode neighbours wrap, so the rows above item 0 show the last items.
                i = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            String text = adapter.getItem(i);
            if (d == 0 && label != null) {
                // The label is added only to the current row.
                text = text + label;
            }
            paint.setColor(d != 0 ? Color.GRAY : green ? Color.rgb(0x2E, 0xA0, 0x4C) : Color.BLACK);
            // drawText places text by its baseline, so adding a third of the text size to the row
            // centre roughly centres the glyphs.
            canvas.drawText(text == null ? "" : text, cx, cy + d * rowHeight + paint.getTextSize() / 3, paint);
        }
    }
}
