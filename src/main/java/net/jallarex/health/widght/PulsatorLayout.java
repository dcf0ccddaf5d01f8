/*
 * Runs one repeating 0-to-1 ValueAnimator every 2 seconds, stores its value in fraction and
 * redraws. onDraw turns that fraction into a circle that grows and fades under the children. The
 * animator field doubles as the started flag: start creates it once, stop cancels and clears it,
 * and detaching from and reattaching to the window pause and resume it without clearing it.
 */
package net.jallarex.health.widght;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that draws a ring pulsing out from its centre behind its children while started.
 */
public class PulsatorLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public PulsatorLayout(Context context) {
        this(context, null);
    }

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this the ring is never painted.
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#4D2196F3"));
    }

    public void start() {
        // Repeated start calls are ignored while the pulse is running.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    public boolean isStarted() {
        return animator != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator that a detach cancelled, so a started view pulses again once
        // reattached.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator != null) {
            float radius = Math.min(getWidth(), getHeight()) / 2f * fraction;
            // The alpha falls from 30% of 255 to 0 as the ring grows; at fraction 0.5, a 200 px
            // view draws radius 50 with alpha 38.
            paint.setAlpha((int) (255 * 0.3f * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
