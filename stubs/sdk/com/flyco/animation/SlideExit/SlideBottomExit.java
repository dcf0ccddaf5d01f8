/*
 * Stand-in for FlycoAnimation (not served by Maven Central): slides the view down and out.
 */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, dp(view, 250)),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
