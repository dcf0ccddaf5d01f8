/*
 * Stand-in for MPAndroidChart (not served by Maven Central): the slices of a pie.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Slices are drawn edge to edge. */
    public void setSliceSpace(float space) {
    }

    /** No slice is pulled out on a tap. */
    public void setSelectionShift(float shift) {
    }
}
