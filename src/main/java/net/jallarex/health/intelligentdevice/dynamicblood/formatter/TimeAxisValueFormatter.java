/*
 * Builds x-axis labels for a time chart whose points are 180 units apart from a fixed start time.
 * Each label depends on the one formatted just before it, kept in temp, so labels must be
 * requested in axis order starting at value 0.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;

public class TimeAxisValueFormatter implements IAxisValueFormatter {
    private int startTime;
    /**
     * Time of the previously formatted label. It is reset at value 0 and compared against the next
     * label to pick the time or the date pattern.
     */
    private int temp;
    public TimeAxisValueFormatter(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        StringBuilder builder = new StringBuilder();
        // the first point shows the date, later ones the time unless the day changed
        if (value == 0) {
            temp = startTime;
            builder.append(TxtUtil.toPatten(startTime, "MM月dd日"));
        } else {
            // The value is truncated to an int and multiplied by 180. For example, value 2.7
            // becomes 2, giving startTime + 360.
            int time = startTime + ((int) value * 3 * 60);

            // Shows only HH:mm when TxtUtil.isDay accepts the previous label's time and this one.
            // Otherwise it shows month and day again.
            if (TxtUtil.isDay(temp, time)) {
                builder.append(TxtUtil.getStringTime(time, "HH:mm"));
            } else {
                builder.append(TxtUtil.getStringTime(time, "MM月dd日"));
            }
            temp = time;
        }
        return builder.toString();
    }
}
