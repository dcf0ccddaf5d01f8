/*
 * Keeps one float value clamped to [min, max]; init and each drag step both go through setValue,
 * which clamps, redraws and notifies the listener. Touch moves are summed as pixel distance and
 * turned into whole unit steps of one spacing each. onDraw draws the ticks around the rounded
 * value, shifted by its fractional part, and a green centre mark over them.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler from min to max: one tick per unit, a longer labelled tick every
 * ticksPerLabel units, the current value under a centre mark. init sets it up and reports the
 * current value; dragging reports each new value.
 */
public class BooheeRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels between neighbouring ticks (8dp); one spacing of drag changes the value by one unit.
     */
    private final float spacing;
    private int min = 0;
    private int max = 100;
    private float current;
    private int unit = 1;
    private int ticksPerLabel = 10;
    private OnValueChangeListener listener;
    private float lastX;
    /**
     * Pixel distance dragged that has not yet added up to a whole step; it carries over between
     * move events.
     */
    private float dragged;

    public BooheeRulerView(Context context) {
        this(context, null);
    }

    public BooheeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spacing = 8 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void init(int min, int max, float current, int unit, int ticksPerLabel, OnValueChangeListener listener) {
        this.min = min;
        this.max = max;
        // unit and ticksPerLabel are forced to at least 1, so the step and the label modulus in
        // onDraw can never be zero.
        this.unit = Math.max(1, unit);
        this.ticksPerLabel = Math.max(1, ticksPerLabel);
        this.listener = listener;
        setValue(current);
    }

    private void setValue(float value) {
        // Clamps and notifies on every call, even when the value did not change, so init always
        // reports the starting value.
        current = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onValueChange(current);
        }
    }

    public float getValue() {
        return current;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragged = 0;
                // Stops parent scroll containers from taking over the horizontal drag once it has
                // started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive distance and raises the value; moving
                // right lowers it.
                dragged += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero. With spacing 16px, a drag of 40px gives 2 steps
                // and leaves 8px; a drag of -40px gives -2 steps.
                int steps = (int) (dragged / spacing);
                if (steps != 0) {
                    dragged -= steps * spacing;
                    // The value snaps to a whole number before stepping, so a fractional start
                    // value such as 50.4 becomes 52 after two steps of unit 1.
                    setValue(Math.round(current) + steps * unit);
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
        // Enough ticks to cover half the width, plus one, so ticks reach both edges.
        int half = (int) (cx / spacing) + 1;
        int base = Math.round(current);
        // The fractional part slides every tick left: with current 50.3, the tick for 50 sits 0.3
        // spacing left of centre.
        float offset = (current - base) * spacing;
        for (int k = -half; k <= half; k++) {
            int v = base + k * unit;
            if (v < min || v > max) {
                continue;
            }
            float x = cx + k * spacing - offset;
            // Long, labelled ticks are those a whole multiple of unit*ticksPerLabel above min:
            // with min 0, unit 1 and ticksPerLabel 10, that is 0, 10, 20 and so on.
            boolean big = (v - min) % (unit * ticksPerLabel) == 0;
            canvas.drawLine(x, 0, x, big ? h / 2 : h / 4, paint);
            if (big) {
                canvas.drawText(String.valueOf(v), x, h - paint.getTextSize() / 2, paint);
            }
        }
        paint.setColor(Color.parseColor("#43A047"));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        canvas.drawLine(cx, 0, cx, h * 2 / 3, paint);
        // The paint is shared, so the width goes back to hairline before the next onDraw draws the
        // grey ticks.
        paint.setStrokeWidth(0);
    }
}
