/*
 * Converts horizontal drags into whole-step moves of a clamped index, and draws the ticks around
 * that index. onTouchEvent adds finger travel into dragged and turns each full spacing of travel
 * into one step. It keeps the leftover, so slow drags still add up. onDraw reads selectedIndex to
 * centre the scale. selectedIndex is the only state the two share, and it stays within
 * 0..MAX_INDEX whether it is set by a drag or by setSelectedIndex.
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
 * A horizontal scale of positions 0..333, each worth a tenth (0.0 to 33.3), with the selected
 * position under a centre mark. Dragging moves the scale; each new position is reported to the
 * listener with its value. setSelectedIndex moves it without reporting.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onChange(RulerView scaleRuler, int position, float value);
    }

    private static final int MAX_INDEX = 333;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel gap between neighbouring ticks, which is also the drag distance for one step: 8 dp, so
     * 16 px at density 2.
     */
    private final float spacing;
    private int selectedIndex;
    private float lastX;
    private float dragged;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = 8 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(MAX_INDEX, index));
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A leftward drag (x falling) makes dragged positive and raises the index, so the
                // scale follows the finger.
                dragged += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero: dragged 37 px with spacing 16 gives 2 steps, and
                // 5 px is carried into the next move; negative travel works the same way.
                int steps = (int) (dragged / spacing);
                if (steps != 0) {
                    dragged -= steps * spacing;
                    int index = Math.max(0, Math.min(MAX_INDEX, selectedIndex + steps));
                    // At either end the clamp can leave the index unchanged, and then nothing is
                    // redrawn or reported.
                    if (index != selectedIndex) {
                        selectedIndex = index;
                        invalidate();
                        if (listener != null) {
                            listener.onChange(this, index, index / 10f);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float h = getHeight();
        paint.setColor(Color.GRAY);
        // Ticks are drawn one spacing past each half-width so the edges stay filled: a width of
        // 400 with spacing 16 gives cx 200 and half = 12 + 1 = 13.
        int half = (int) (cx / spacing) + 1;
        for (int i = selectedIndex - half; i <= selectedIndex + half; i++) {
            if (i < 0 || i > MAX_INDEX) {
                continue;
            }
            float x = cx + (i - selectedIndex) * spacing;
            // Every tenth position is a whole value, so it gets a longer tick and the label i /
            // 10; position 120 is labelled 12.
            float len = i % 10 == 0 ? h / 2 : h / 4;
            canvas.drawLine(x, 0, x, len, paint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i / 10), x, h - paint.getTextSize() / 2, paint);
            }
        }
        paint.setColor(Color.parseColor("#2196F3"));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        canvas.drawLine(cx, 0, cx, h * 2 / 3, paint);
        // The stroke width goes back to 0 (a hairline), so the next frame's ticks are not drawn
        // with the centre mark's width.
        paint.setStrokeWidth(0);
    }
}
