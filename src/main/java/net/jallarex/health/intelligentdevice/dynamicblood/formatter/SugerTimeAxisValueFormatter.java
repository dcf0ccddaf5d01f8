/*
 * Turns a chart value label into text. When the chart passes an entry, the label is the string
 * form of the object attached to that entry, so an entry with no attached data shows "null".
 * Without an entry it is the raw float.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.formatter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class SugerTimeAxisValueFormatter implements IValueFormatter {
    private BarChart mLinchart;

    public SugerTimeAxisValueFormatter(BarChart mLinchart) {
        this.mLinchart = mLinchart;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (entry != null) {
            Object data = entry.getData();
            return "" + data;
        }
        return "" + value;
    }

}
