/*
 * Draws one month as a 6 by 7 grid, working out each cell's date from its row and column through
 * dayAt. Background colours and marks are stored under a normalised year-month-day key, and onDraw
 * looks each cell up by that key. Taps go through the same dayAt mapping. showCalendar is the
 * single path for a change of month: it sets the shown month, redraws and reports the change.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: six weeks of seven days from Sunday, the days of the months before and after
 * in grey. Days can be given a background colour or a mark (dates as year-month-day). A tap on a
 * day reports its row, column and date (yyyy-MM-dd); a change of month reports the new year and
 * month.
 */
public class KCalendar extends View {

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    private int year;
    /**
     * Month 1 to 12, not the 0-based Calendar month.
     */
    private int month;
    /**
     * One colour per day key. Setting a day again replaces its colour.
     */
    private final Map<String, Integer> bgColors = new HashMap<>();
    /**
     * The same day may be added more than once; drawing only checks whether the key is present.
     */
    private final List<String> marks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCalendarClickListener clickListener;
    private OnCalendarDateChangedListener dateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public int getCalendarYear() {
        return year;
    }

    public int getCalendarMonth() {
        return month;
    }

    /**
     * Month is taken as 1 to 12 and is not checked. The listener hears every call, including ones
     * made by lastMonth and nextMonth.
     */
    public void showCalendar(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
        if (dateChangedListener != null) {
            dateChangedListener.onCalendarDateChanged(year, month);
        }
    }

    public void lastMonth() {
        // Month 1 of year Y goes to month 12 of year Y-1; any other month just goes back by one.
        showCalendar(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void nextMonth() {
        // Month 12 of year Y goes to month 1 of year Y+1.
        showCalendar(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void setCalendarDayBgColor1(String date, int color) {
        // The date must have three dash-separated numbers; anything else throws from key.
        bgColors.put(key(date), color);
        invalidate();
    }

    public void setCalendarDaysBgColor(List<String> dates, int color) {
        for (String date : dates) {
            bgColors.put(key(date), color);
        }
        invalidate();
    }

    public void removeAllBgColor() {
        bgColors.clear();
        invalidate();
    }

    public void addMarks(List<String> dates, int id) {
        for (String date : dates) {
            marks.add(key(date));
        }
        invalidate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        dateChangedListener = listener;
    }

    /** The date shown in a cell: the first cell is the Sunday on or before the 1st. */
    private Calendar dayAt(int row, int col) {
        Calendar c = Calendar.getInstance();
        // Clearing first leaves only the date fields set, so every cell's Calendar carries the
        // same time of day.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday. If the 1st is a Wednesday (4), cell (0,0) is 1-4 = 3 days
        // before the 1st, the Sunday before it. Cell (1,0) is 7 days after that.
        c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK) + row * 7 + col);
        return c;
    }

    /** "2018-5-3" and "2018-05-03" give the same key. */
    private static String key(String date) {
        // Surrounding spaces are trimmed; fewer than three parts, or a non-number, makes this
        // throw.
        String[] parts = date.trim().split("-");
        // Parsing each part as an int drops leading zeros, so padded and unpadded forms give the
        // same key.
        return Integer.parseInt(parts[0]) + "-" + Integer.parseInt(parts[1]) + "-" + Integer.parseInt(parts[2]);
    }

    private static String key(Calendar c) {
        // Built the same way as the string key, with no padding and a 1-based month, so map and
        // list lookups match.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is 6/7 of the width so cells come out square: width 700 gives height 600 and
        // 100 by 100 cells. A fixed height in the spec still overrides this.
        setMeasuredDimension(w, resolveSize(w * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f;
        float ch = getHeight() / 6f;
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                Calendar day = dayAt(row, col);
                float cx = col * cw + cw / 2;
                float cy = row * ch + ch / 2;
                // Leading and trailing cells belong to the months on either side and can carry
                // colours and marks too.
                Integer bg = bgColors.get(key(day));
                if (bg != null) {
                    paint.setColor(bg);
                    // A circle 2px inside the smaller cell side, behind the day number.
                    canvas.drawCircle(cx, cy, Math.min(cw, ch) / 2 - 2, paint);
                }
                // Days of the shown month are black; those of the months on either side are light
                // grey.
                paint.setColor(day.get(Calendar.MONTH) + 1 == month ? Color.BLACK : Color.LTGRAY);
                // Lowering the baseline by a third of the text size puts the digits roughly on the
                // cell centre.
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy + paint.getTextSize() / 3, paint);
                if (marks.contains(key(day))) {
                    paint.setColor(Color.RED);
                    // A small red dot a third of a cell below the centre.
                    canvas.drawCircle(cx, cy + ch / 3, 3, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Taking the down event is needed to receive the matching up event that reports the
            // tap.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null && getWidth() > 0 && getHeight() > 0) {
            // A touch exactly on the right or bottom edge would give column 7 or row 6, so both
            // are clamped. On a 700px wide view, x = 350 gives column 3.
            int col = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(5, (int) (event.getY() * 6 / getHeight()));
            Calendar day = dayAt(row, col);
            // The reported date is zero-padded yyyy-MM-dd and can fall in the month before or
            // after the one shown.
            clickListener.onCalendarClick(row, col, String.format(Locale.US, "%04d-%02d-%02d",
                    day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
            return true;
        }
        return super.onTouchEvent(event);
    }
}
