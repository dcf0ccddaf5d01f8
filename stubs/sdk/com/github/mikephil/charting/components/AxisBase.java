/*
 * Stand-in for MPAndroidChart (not served by Maven Central): an axis: its range (from the data or set
 * by the caller), its label values and their texts, and how its lines look.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {

    // Read by the charts when they draw.
    public int mGridColor = Color.GRAY;
    public float mGridLineWidth = Utils.convertDpToPixel(1f);
    public int mAxisLineColor = Color.GRAY;
    public float mAxisLineWidth = Utils.convertDpToPixel(1f);
    public boolean mDrawGridLines = true;
    public boolean mCenterAxisLabels;
    /** The range calculate() settled on. */
    public float mAxisMinimum;
    public float mAxisMaximum;
    /** The step between the labels computeEntries() gave last. */
    public float mInterval;

    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    /** Room added above and below the data range, in percent of it, unless the caller fixed the ends. */
    protected float mSpacePercent;
    private int mDecimals;

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = Utils.convertDpToPixel(width);
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    /** Labels are at least this far apart. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    /** About count labels (2 to 25); with force exactly count, spread evenly from end to end. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    /** Settles the range: the data's (plus the space) unless the caller fixed an end. */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 0f;
        }
        if (dataMin == dataMax) {
            dataMin -= 1f;
            dataMax += 1f;
        }
        float space = (dataMax - dataMin) * mSpacePercent / 100f;
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin - space;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax + space;
        }
    }

    /** The label values from from to to, ascending, on a round step; sets mInterval. */
    public float[] computeEntries(float from, float to) {
        float range = to - from;
        if (!(range > 0f)) {
            return new float[0];
        }
        double step;
        double first;
        int count;
        if (mForceLabels) {
            step = range / (mLabelCount - 1);
            first = from;
            count = mLabelCount;
        } else {
            double raw = range / mLabelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            step = Math.round(raw / magnitude) * magnitude;
            if (step > 5 * magnitude) {
                step = 10 * magnitude;
            }
            if (mGranularityEnabled && step < mGranularity) {
                step = mGranularity;
            }
            first = Math.ceil(from / step) * step;
            count = Math.max(0, (int) Math.floor((to - first) / step + 1e-6) + 1);
        }
        float[] entries = new float[count];
        for (int i = 0; i < count; i++) {
            entries[i] = (float) (first + i * step);
        }
        mInterval = (float) step;
        mDecimals = step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
        return entries;
    }

    /** The label of value, from the caller's formatter or with as many decimals as the step needs. */
    public String getFormattedLabel(float value) {
        IAxisValueFormatter formatter = mAxisValueFormatter != null ? mAxisValueFormatter
                : new DefaultAxisValueFormatter(mDecimals);
        return formatter.getFormattedValue(value, this);
    }
}
