/*
 * Custom view that draws five stars. setStar clamps a rating to 0–5 and redraws, onDraw fills the
 * first round(star) stars orange and the rest light grey, and onTouchEvent turns a finger lift
 * into a whole-star rating through setStar. setmClickable(false) makes the bar display-only.
 */
package net.jallarex.health.medicalrecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：画出实心和空心的星；可点时点哪颗星就评几星
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float star;
    private boolean mClickable = true;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // A tap past the last star, or a caller passing 7, still yields 5.
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20dp per star; at density 2 that is a 200×40 px request, which resolveSize fits
        // to the parent's spec.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square cell whose side is the smaller of a fifth of the width and the
        // height, so stretching the view does not distort the stars.
        float size = Math.min(getWidth() / (float) COUNT, getHeight());
        for (int i = 0; i < COUNT; i++) {
            // Because of rounding, 3.5 fills four stars and 3.4 fills three.
            paint.setColor(i < Math.round(star) ? Color.rgb(255, 170, 0) : Color.LTGRAY);
            canvas.drawPath(starPath(i * size + size / 2, size / 2, size / 2 * 0.9f), paint);
        }
    }

    private Path starPath(float cx, float cy, float r) {
        Path path = new Path();
        for (int k = 0; k < 10; k++) {
            // The ten points alternate between radius r and 0.4r, stepping 36° from straight up. y
            // subtracts the sine because screen y grows downward.
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy - radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Width 500 and x 230 give 230/100 = 2.3, which truncates to 2, plus 1 = 3 stars.
            setStar((int) (event.getX() / (getWidth() / (float) COUNT)) + 1);
        }
        // The view must return true for ACTION_DOWN as well, or it never receives the ACTION_UP.
        return true;
    }
}
