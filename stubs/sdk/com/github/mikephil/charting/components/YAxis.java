/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the vertical axis, with the shaded band
 * between two values (setSpaceLimit) that the app's charts show its target range with.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    // Read by the charts when they draw.
    public float mSpaceLow;
    public float mSpaceHigh;
    public boolean mDrawSpaceLimit;
    public int mSpaceColor = Color.LTGRAY;

    public YAxis() {
        mSpacePercent = 10f;
    }

    /** The band from low to high, drawn when setDrawSpaceLimit(true). */
    public void setSpaceLimit(float low, float high) {
        mSpaceLow = low;
        mSpaceHigh = high;
    }

    public void setDrawSpaceLimit(boolean enabled) {
        mDrawSpaceLimit = enabled;
    }

    public void setSpaceColor(int color) {
        mSpaceColor = color;
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }
}
