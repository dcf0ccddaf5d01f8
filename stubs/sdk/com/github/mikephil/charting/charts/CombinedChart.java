/*
 * Stand-in for MPAndroidChart (not served by Maven Central): a line data and a scatter data on the same
 * axes, drawn in the draw order.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder { LINE, SCATTER }

    private DrawOrder[] mDrawOrder = {DrawOrder.LINE, DrawOrder.SCATTER};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    public LineData getLineData() {
        return mData != null ? mData.getLineData() : null;
    }

    public ScatterData getScatterData() {
        return mData != null ? mData.getScatterData() : null;
    }

    /** A combined chart holds no bars here. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** A tap highlights one entry. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DrawOrder order : mDrawOrder) {
            ChartData<?> data = order == DrawOrder.LINE ? mData.getLineData() : mData.getScatterData();
            if (data != null) {
                drawSets(canvas, data);
            }
        }
    }
}
