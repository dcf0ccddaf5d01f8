/*
 * Lays out one month as a seven-column grid of day cells. Blank cells come first so that day 1
 * falls under its weekday, and a bar above has arrows that move one month back or forward. setDate
 * is where all state is rebuilt: it stores year and month, sets the title, clears the grid and the
 * marked cell, and recreates each cell with its own click handler. A tap goes through pick, which
 * in SINGLE mode moves the highlight and reports the date. The constructor opens on the current
 * month.
 */
package net.jallarex.health.widght.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import net.jallarex.health.widght.datepicker.cons.DPMode;

/**
 * A month calendar: a title with the previous and next month buttons over a grid of days (weeks
 * start on Sunday). In SINGLE mode a tapped day is marked and reported as "yyyy-M-d".
 */
public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final TextView title;
    private final GridLayout grid;
    private int year;
    private int month;
    /**
     * Only SINGLE reacts to taps; in MULTIPLE and NONE taps are ignored.
     */
    private DPMode mode = DPMode.SINGLE;
    private OnDatePickedListener listener;
    /**
     * The highlighted day cell, or null. It is reset on each month change because the old cells
     * are removed.
     */
    private View picked;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView prev = button("<");
        TextView next = button(">");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(prev);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        addView(bar);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // January steps back to December of the year before; every other month just
                // decreases by one.
                setDate(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
            }
        });
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, so 1 is added to get the 1-12 month that setDate expects.
        setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    /** Shows the month (1-12) of the year. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        title.setText(year + "-" + month);
        grid.removeAllViews();
        picked = null;
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so only the year, month and day set here decide the
        // weekday.
        c.clear();
        c.set(year, month - 1, 1);
        // SUNDAY is the lowest DAY_OF_WEEK value, so a month that starts on a Wednesday gets 4 - 1
        // = 3 blank cells.
        int blanks = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Each cell is a seventh of the screen width, not of this view's width, and three quarters
        // of that tall: a 1080 px screen gives 154 x 115 cells.
        int cell = getResources().getDisplayMetrics().widthPixels / 7;
        for (int i = 0; i < blanks + days; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell;
            lp.height = cell * 3 / 4;
            // Blank cells get no text and no click handler.
            if (i >= blanks) {
                // With 3 blanks, cell 3 is day 1.
                final int day = i - blanks + 1;
                tv.setText(String.valueOf(day));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(v, day);
                    }
                });
            }
            grid.addView(tv, lp);
        }
    }

    private void pick(View v, int day) {
        if (mode != DPMode.SINGLE) {
            return;
        }
        if (picked != null) {
            // Clears the old highlight so only one day is marked at a time.
            picked.setBackgroundColor(Color.TRANSPARENT);
        }
        picked = v;
        v.setBackgroundColor(Color.parseColor("#902196F3"));
        if (listener != null) {
            // Month and day are not padded, so day 5 of month 3 is reported as year-3-5.
            listener.onDatePicked(year + "-" + month + "-" + day);
        }
    }
}
