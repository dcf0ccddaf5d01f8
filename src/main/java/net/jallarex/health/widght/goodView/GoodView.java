/*
 * Puts a TextView in a transparent popup that ignores touch. show() places it over the anchor,
 * then moves the text up by the anchor's height while fading it out over 800 ms, and dismisses the
 * popup when the animation ends. Call setText before show to change the text. show does nothing
 * for a null anchor or one that is not attached to a window.
 */
package net.jallarex.health.widght.goodView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text (such as "+1") that rises from a view and fades out.
 */
public class GoodView extends PopupWindow {
    private static final int DURATION = 800;
    private TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#FF6A6A"));
        textView.setTextSize(16);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void show(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        // A drop-down normally sits below the anchor; the -2 x height offset lifts it, so with a
        // 48 px anchor the popup's top is 96 px above the anchor's bottom edge.
        showAsDropDown(anchor, 0, -2 * anchor.getHeight());
        // true makes the rise and the fade share one interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -anchor.getHeight()));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dismiss is posted instead of being called inside the animation callback, so the
                // popup is removed on a later pass of the main loop.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(set);
    }
}
