/*
 * Stand-in for AndroidPicker (not served by Maven Central): picks a time of day on a 24-hour
 * clock, starting at the current time; reports hour and minute as two-digit texts (see
 * WheelPicker).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

public class TimePicker extends WheelPicker {

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private OnTimePickListener onTimePickListener;
    private android.widget.NumberPicker hourWheel;
    private android.widget.NumberPicker minuteWheel;

    /** mode: the kind of clock; the app asks for the 24-hour one. */
    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        Calendar now = Calendar.getInstance();
        hourWheel = wheel(numbers(24, "时"), now.get(Calendar.HOUR_OF_DAY));
        minuteWheel = wheel(numbers(60, "分"), now.get(Calendar.MINUTE));
        return row(hourWheel, minuteWheel);
    }

    private static String[] numbers(int count, String label) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.format(Locale.CHINA, "%02d", i) + label;
        }
        return values;
    }

    @Override
    protected void onSubmit() {
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(String.format(Locale.CHINA, "%02d", hourWheel.getValue()),
                    String.format(Locale.CHINA, "%02d", minuteWheel.getValue()));
        }
    }
}
