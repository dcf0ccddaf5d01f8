/*
 * Stand-in for MPAndroidChart (not served by Maven Central): axis labels with a fixed number of
 * decimals, thousands grouped.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Utils;

public class DefaultAxisValueFormatter implements IAxisValueFormatter {

    private final int mDigits;

    public DefaultAxisValueFormatter(int digits) {
        mDigits = digits;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return Utils.formatNumber(value, mDigits, true);
    }
}
