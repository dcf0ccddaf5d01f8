/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the horizontal axis.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    // Read by the charts when they draw.
    public XAxisPosition mPosition = XAxisPosition.TOP;
    public boolean mAvoidFirstLastClipping;
    /** Callers may reset it; the stand-in measures the labels at each draw. */
    public int mLabelHeight = 1;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    /** Keeps the first and last labels inside the chart. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }
}
