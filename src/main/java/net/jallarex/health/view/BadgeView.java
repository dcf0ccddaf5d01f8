/*
 * Builds a small white, centred text label and hangs it over the top-right corner of a target
 * view. It does this by placing the label in a FrameLayout together with the target: the target's
 * own parent if it is one, else a new FrameLayout put in the target's place. The label starts
 * hidden; show and hide only toggle its visibility.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：叠在目标控件右上角的小数字，show/hide 控制显示
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4dp of side padding, turned into pixels (8px at density 2), so short numbers still get a
        // pill-like width.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        ViewGroup parent = (ViewGroup) target.getParent();
        // A FrameLayout parent can stack the badge over the target directly, using the top-right
        // gravity in lp.
        if (parent instanceof FrameLayout) {
            parent.addView(this, lp);
        } else if (parent != null) {
            // The wrapper takes over the target's index and layout params, so siblings keep their
            // order and the target keeps its size and place.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetLp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            parent.addView(container, index, targetLp);
            container.addView(target);
            container.addView(this, lp);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
