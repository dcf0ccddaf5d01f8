/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the bar sets of a chart, the bar width and
 * the side-by-side grouping of the sets' bars.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    /** In x units. */
    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /** The x width one group takes: one bar and one bar space per set, plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /**
     * Moves the i-th bar of every set into group i: groups start at fromX, one group width apart;
     * inside a group the sets' bars stand side by side in set order, centred in their slots.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int s = 0; s < mDataSets.size(); s++) {
            IBarDataSet set = mDataSets.get(s);
            float offset = groupSpace / 2f + s * (mBarWidth + barSpace) + (mBarWidth + barSpace) / 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + offset);
            }
            set.calcMinMax();
        }
        notifyDataChanged();
    }
}
