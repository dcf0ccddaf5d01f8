/*
 * Maps an axis value to a label by indexing into a fixed list, wrapping around when the value
 * passes the end of the list.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class BarValueFormatter implements IAxisValueFormatter {

    private List<String> xVals;

    public BarValueFormatter(List<String> xVals) {
        this.xVals = xVals;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The value is truncated and taken modulo the list size. For example, with 3 labels, value
        // 4.0 gives index 1. An empty list makes the modulo throw, and a negative value gives a
        // negative index.
        return xVals.get(((int) value)%xVals.size());
    }
}
