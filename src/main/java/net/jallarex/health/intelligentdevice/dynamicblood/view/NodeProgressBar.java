/*
 * Draws a horizontal progress line with five circular nodes and a hint text; setProgressAndIndex
 * and setHintTv store their value and invalidate, and onDraw lays everything out from the current
 * width, height and screen density.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Polarization progress: a bar filled to the given percent, with nodes at each quarter that turn on
 * as the progress passes them, and a hint text (the elapsed time) above it.
 */
public class NodeProgressBar extends View {
    private static final int NODES = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private String hint = "";

    public NodeProgressBar(Context context) {
        this(context, null);
    }

    public NodeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHintTv(String hint) {
        this.hint = hint;
        invalidate();
    }

    public void setProgressAndIndex(int percent) {
        // Clamps to 0..100, so -5 draws as 0 and 140 as 100.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float radius = 6 * density;
        float left = radius;
        float right = getWidth() - radius;
        // The line sits two thirds of the way down the view, leaving room above it for the hint
        // text.
        float y = getHeight() * 2 / 3f;
        float done = left + (right - left) * progress / 100f;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.parseColor("#cfd8dc"));
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.parseColor("#42a5f5"));
        canvas.drawLine(left, y, done, y, paint);
        for (int i = 0; i < NODES; i++) {
            // Nodes fall at 0, 25, 50, 75 and 100 percent of the track; at progress 60 the first
            // three are coloured, since their x is at or left of done.
            float x = left + (right - left) * i / (NODES - 1);
            paint.setColor(x <= done ? Color.parseColor("#42a5f5") : Color.parseColor("#cfd8dc"));
            canvas.drawCircle(x, y, radius, paint);
        }
        paint.setColor(Color.parseColor("#4a4a4a"));
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text follows the filled end but is clamped 40dp inside each edge so it is not cut
        // off; its baseline sits three node radii, 18dp, above the line.
        canvas.drawText(hint, Math.max(left + 40 * density, Math.min(done, right - 40 * density)), y - 3 * radius, paint);
    }
}
