/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the scatter sets of a chart.
 */
package com.github.mikephil.charting.data;

public class ScatterData extends ChartData<ScatterDataSet> {

    public ScatterData() {
    }
}
