/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the chart's drawing area, handed to
 * value formatters.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    /** The area inside the axes, in pixels. */
    public RectF getContentRect() {
        return mContentRect;
    }
}
