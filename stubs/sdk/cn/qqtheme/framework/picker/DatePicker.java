/*
 * Stand-in for AndroidPicker (not served by Maven Central): picks a date within a range, as year,
 * month and day wheels (mode YEAR_MONTH_DAY) or year and month wheels (mode YEAR_MONTH); the
 * months and days offered follow the range and the month's length. It reports the year as four
 * digits and month and day as two (see WheelPicker).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    /** Either listener below. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final int mode;
    private int[] start = {1970, 1, 1};
    private int[] end = {2050, 12, 31};
    private int[] selected;
    private OnDatePickListener onDatePickListener;
    /**
     * The wheels are platform NumberPicker widgets in this stub, unlike AndroidPicker, which draws
     * its own WheelView. Each wheel's value is a row index counted from zero, so year(), month()
     * and the day arithmetic add it to the first year, month or day the range allows.
     */
    private android.widget.NumberPicker yearWheel;
    private android.widget.NumberPicker monthWheel;
    private android.widget.NumberPicker dayWheel;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        selected = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
    }

    public void setRange(int startYear, int endYear) {
        start = new int[]{startYear, 1, 1};
        end = new int[]{endYear, 12, 31};
    }

    public void setRangeStart(int year, int month) {
        start = new int[]{year, month, 1};
    }

    public void setRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month) {
        end = new int[]{year, month, daysIn(year, month)};
    }

    public void setRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month) {
        selected = new int[]{year, month, 1};
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String[] numbers(int from, int to, String label) {
        String[] values = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (from + i) + label;
        }
        return values;
    }

    private int year() {
        return start[0] + yearWheel.getValue();
    }

    private int firstMonth(int year) {
        return year == start[0] ? start[1] : 1;
    }

    private int month() {
        return firstMonth(year()) + monthWheel.getValue();
    }

    private int firstDay(int year, int month) {
        return year == start[0] && month == start[1] ? start[2] : 1;
    }

    /** Offers the months of the chosen year within the range, keeping the month picked if it can. */
    private void updateMonths(int wanted) {
        int year = year();
        int first = firstMonth(year);
        int last = year == end[0] ? end[1] : 12;
        setValues(monthWheel, numbers(first, last, "月"), wanted - first);
        if (dayWheel != null) {
            updateDays(firstDay(year, month()) + dayWheel.getValue());
        }
    }

    private void updateDays(int wanted) {
        int year = year();
        int month = month();
        int first = firstDay(year, month);
        int last = year == end[0] && month == end[1] ? end[2] : daysIn(year, month);
        setValues(dayWheel, numbers(first, last, "日"), wanted - first);
    }

    @Override
    protected View makeCenterView() {
        yearWheel = wheel(numbers(start[0], end[0], "年"), selected[0] - start[0]);
        monthWheel = wheel(new String[0], 0);
        if (mode != YEAR_MONTH) {
            dayWheel = wheel(new String[0], 0);
        }
        updateMonths(selected[1]);
        if (dayWheel != null) {
            updateDays(selected[2]);
        }
        yearWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                int oldYear = start[0] + oldVal;
                updateMonths(firstMonth(oldYear) + monthWheel.getValue());
            }
        });
        if (dayWheel == null) {
            return row(yearWheel, monthWheel);
        }
        monthWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                int year = year();
                int oldMonth = firstMonth(year) + oldVal;
                updateDays(firstDay(year, oldMonth) + dayWheel.getValue());
            }
        });
        return row(yearWheel, monthWheel, dayWheel);
    }

    @Override
    protected void onSubmit() {
        String year = String.valueOf(year());
        String month = String.format(Locale.CHINA, "%02d", month());
        if (onDatePickListener instanceof OnYearMonthDayPickListener && dayWheel != null) {
            int day = firstDay(year(), month()) + dayWheel.getValue();
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, month,
                    String.format(Locale.CHINA, "%02d", day));
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(year, month);
        }
    }
}
