/*
 * Stand-in for MPAndroidChart (not served by Maven Central): a candle entry; it carries its high value
 * only (no candle chart is drawn).
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float mHigh;

    public CandleEntry(float x, float high) {
        super(x, high);
        mHigh = high;
    }

    public float getHigh() {
        return mHigh;
    }
}
