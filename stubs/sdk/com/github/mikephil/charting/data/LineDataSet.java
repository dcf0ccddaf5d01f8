/*
 * Stand-in for MPAndroidChart (not served by Maven Central): entries drawn as a polyline, with circles
 * on the points unless turned off.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /** Both modes are drawn as straight segments. */
    public enum Mode { LINEAR, CUBIC_BEZIER }

    // Read by the charts when they draw.
    public float mLineWidth = Utils.convertDpToPixel(2f);
    public boolean mDrawCircles = true;
    public float mCircleRadius = Utils.convertDpToPixel(4f);
    public int mCircleColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    /** Radius in dp. */
    public void setCircleSize(float radius) {
        mCircleRadius = Utils.convertDpToPixel(radius);
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setMode(Mode mode) {
    }
}
