/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the line sets of a chart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData() {
    }

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
