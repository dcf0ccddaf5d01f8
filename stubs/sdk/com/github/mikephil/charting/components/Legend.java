/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the row of colour squares and data set
 * labels above or below the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition { ABOVE_CHART_LEFT }

    /** Every form is drawn as a square. */
    public enum LegendForm { SQUARE }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER }

    // Read by the charts when they draw.
    public LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    /** Side of a square, in dp. */
    public float mFormSize = 8f;

    public void setPosition(LegendPosition position) {
        mVerticalAlignment = LegendVerticalAlignment.TOP;
        mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }
}
