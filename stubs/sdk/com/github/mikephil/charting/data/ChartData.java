/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the data sets of a chart (the caller's
 * list, kept as given) and their x/y ranges, recomputed by notifyDataChanged().
 */
package com.github.mikephil.charting.data;

import android.util.Log;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;
    protected float mYMin;
    protected float mYMax;
    protected float mXMin;
    protected float mXMax;

    public ChartData() {
        this(new ArrayList<T>());
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        calcMinMax();
    }

    /** The ranges over every set, from each set's cached ranges; empty data gives min > max. */
    protected void calcMinMax() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            widen(set.getXMin(), set.getXMax(), set.getYMin(), set.getYMax());
        }
    }

    private void widen(float xMin, float xMax, float yMin, float yMax) {
        mXMin = Math.min(mXMin, xMin);
        mXMax = Math.max(mXMax, xMax);
        mYMin = Math.min(mYMin, yMin);
        mYMax = Math.max(mYMax, yMax);
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** A null set is ignored. */
    public void addDataSet(T set) {
        if (set == null) {
            return;
        }
        mDataSets.add(set);
        widen(set.getXMin(), set.getXMax(), set.getYMin(), set.getYMax());
    }

    /** Appends e to the set at dataSetIndex; an index out of range only logs. */
    @SuppressWarnings("unchecked")
    public void addEntry(Entry e, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= mDataSets.size()) {
            Log.e("addEntry", "Cannot add Entry because dataSetIndex too high or too low.");
            return;
        }
        ((IDataSet<Entry>) mDataSets.get(dataSetIndex)).addEntry(e);
        widen(e.getX(), e.getX(), e.getY(), e.getY());
    }

    /** Removes every data set. */
    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : mDataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }
}
