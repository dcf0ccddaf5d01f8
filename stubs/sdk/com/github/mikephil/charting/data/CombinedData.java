/*
 * Stand-in for MPAndroidChart (not served by Maven Central): a line and a scatter data drawn in one
 * chart; its data sets are the line sets followed by the scatter sets.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData mLineData;
    private ScatterData mScatterData;

    public CombinedData() {
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    @Override
    public void notifyDataChanged() {
        mDataSets.clear();
        if (mLineData != null) {
            mLineData.notifyDataChanged();
            mDataSets.addAll(mLineData.getDataSets());
        }
        if (mScatterData != null) {
            mScatterData.notifyDataChanged();
            mDataSets.addAll(mScatterData.getDataSets());
        }
        calcMinMax();
    }
}
