/*
 * Stand-in for MPAndroidChart (not served by Maven Central): one slice: its value (the entry's y) and
 * label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
