/*
 * Stand-in for Android-PickerView (not served by Maven Central): picks a date and time on the
 * wheels the builder's type turns on (year, month, day, hour, minute, second), starting at the
 * builder's date (now by default). Fields without a wheel count as their first value (day 1,
 * 00:00:00); the date handed to the listener is kept within the builder's range.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder options;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder options) {
        super(options.context);
        this.options = options;
        this.titleText = options.titleText;
    }

    @Override
    protected View makeWheels() {
        Calendar date = (Calendar) options.date.clone();
        LinearLayout row = new LinearLayout(context);
        int[] min = {options.startDate.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {options.endDate.get(Calendar.YEAR), 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheels[i] = wheel(min[i], max[i], value, LABELS[i]);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar picked = picked();
                picked.set(Calendar.DAY_OF_MONTH, 1);
                setRange(wheels[2], 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH), wheels[2].getValue(), LABELS[2]);
            }
        };
        if (wheels[2] != null) {
            for (int i = 0; i < 2; i++) {
                if (wheels[i] != null) {
                    wheels[i].setOnValueChangedListener(monthLength);
                }
            }
        }
        return row;
    }

    /** The fields on the wheels; the others at their first value. */
    private Calendar picked() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(options.date.get(Calendar.YEAR), options.date.get(Calendar.MONTH), 1, 0, 0, 0);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                if (i == 2) {
                    picked.set(FIELDS[i], Math.min(wheels[i].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                } else {
                    picked.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                }
            }
        }
        return picked;
    }

    @Override
    protected void returnData() {
        Calendar picked = picked();
        if (picked.before(options.startDate)) {
            picked = options.startDate;
        } else if (picked.after(options.endDate)) {
            picked = options.endDate;
        }
        if (options.listener != null) {
            options.listener.onTimeSelect(picked.getTime(), clickView);
        }
    }
}
