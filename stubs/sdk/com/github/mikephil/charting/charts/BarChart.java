/*
 * Stand-in for MPAndroidChart (not served by Maven Central): a chart of bar sets; groupBars() stands the
 * sets' bars side by side.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    /** See BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    /** No shadow is drawn behind the bars. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** The outer bars are shown whole. */
    @Override
    protected float getXSpace() {
        return mData.getBarWidth() / 2f;
    }
}
