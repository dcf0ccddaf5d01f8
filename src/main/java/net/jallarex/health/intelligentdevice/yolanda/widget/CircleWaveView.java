/*
 * Draws three concentric stroked circles centred in the view, at one, two and three thirds of a
 * maximum radius, each fainter than the one inside it.
 */
package net.jallarex.health.intelligentdevice.yolanda.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Search wave behind the Bluetooth icon: rings around the centre, fading out towards the maximum
 * radius.
 */
public class CircleWaveView extends View {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxRadius;

    public CircleWaveView(Context context) {
        this(context, null);
    }

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#42a5f5"));
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius set through setMaxRadius wins; zero or negative falls back to half the view's
        // smaller side, for example 200 for a 400 by 500 view.
        int max = maxRadius > 0 ? maxRadius : Math.min(getWidth(), getHeight()) / 2;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= RINGS; i++) {
            float f = i / (float) RINGS;
            // Alpha is 255 times (1.2 - f), about 221, 136 and 51 for the three rings, so the
            // outermost ring is the faintest.
            paint.setAlpha((int) (255 * (1.2f - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
        }
    }
}
