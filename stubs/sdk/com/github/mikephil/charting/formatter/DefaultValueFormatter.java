/*
 * Stand-in for MPAndroidChart (not served by Maven Central): values with a fixed number of decimals,
 * thousands grouped.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class DefaultValueFormatter implements IValueFormatter {

    private final int mDigits;

    public DefaultValueFormatter(int digits) {
        mDigits = digits;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return Utils.formatNumber(value, mDigits, true);
    }
}
