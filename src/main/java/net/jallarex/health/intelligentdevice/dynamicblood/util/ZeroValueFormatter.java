/*
 * Formats chart values with a fixed number of decimal places chosen at construction. It keeps one
 * DecimalFormat and reuses it for every value.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ZeroValueFormatter implements IValueFormatter {

    private DecimalFormat format;

    /**
     * Builds the pattern suffix from digits. For example, digits 2 gives "##0.00", so 3.14159
     * prints as "3.14". With digits 0 or less the pattern is "##0" and values print as whole
     * numbers.
     */
    public ZeroValueFormatter(int digits) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < digits; i++) {
            // The decimal point is added only once, before the first zero.
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }
        format = new DecimalFormat("##0" + buffer.toString());
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }
}
