/*
 * Date helpers that convert between Date objects and yyyy-MM-dd style strings, using the device's
 * default locale and time zone. Many methods normalise a Date by formatting it and parsing it
 * back. This drops the time of day (startOfDay, tomorrowlessToday and the first-day methods) or
 * the milliseconds (currentDateTime). relativeDayLabel chains these with daysBetween. Calendar
 * arithmetic goes through addCalendarField, while comparisons and period starts read the
 * deprecated Date getters, whose year counts from 1900 and whose month is zero-based. A failed
 * parse prints its stack trace and returns null, and callers that chain parses pass that null on.
 */
package net.jallarex.health.yolanda.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Indexed by Date.getDay(), so index 0 is Sunday.
     */
    public static final String[] weekNames = new String[]{"周日", "周一", "周二", "周三",
            "周四", "周五", "周六"};

    public static int daysBetween(final Date earlier, final Date later) {
        // Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
        return (int) ((later.getTime() - earlier.getTime()) / 1000 / 60 / 60 / 24);
    }

    public static String today() {
        return formatDate(new Date());
    }

    public static String joinDate(int year, int month, int day) {
        // Month and day are zero-padded, so month 3 and day 5 become "03" and "05".
        return year + "-" + FormatUtil.padTwoDigits(month) + "-"
                + FormatUtil.padTwoDigits(day);
    }

    public static String formatDate(final Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd");
    }

    public static String formatDateWithPattern(final Date date, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance instead of
        // sharing one.
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    public static Date parseDate(String string) {
        Date d = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            d = format.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when the string does not match yyyy-MM-dd.
        return d;
    }

    public static Date parseDateWithPattern(final String dateString, final String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date addDays(Date date, int i) {
        return addCalendarField(date, Calendar.DATE, i);
    }

    public static Date addCalendarField(Date base, int field, int value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(base);
        calendar.add(field, value);
        return calendar.getTime();
    }

    public static int monthsBetween(Date date1, Date date2) {
        int year1 = date1.getYear();
        int year2 = date2.getYear();

        // The 1900 year offset and zero-based months cancel in the subtraction, and days are
        // ignored. November (10) to the next February (1) gives 12 + 1 - 10 = 3.
        return year2 * 12 - year1 * 12 + date2.getMonth() - date1.getMonth();
    }

    // Next occurrence of the given "HH:mm" time, today or tomorrow
    public static long millisUntilTime(String time) {
        Calendar calendar = Calendar.getInstance();
        String[] times = time.split(":");

        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(times[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }

        return calendar.getTimeInMillis();
    }

    public static String relativeDayLabel(Date date) {
        String str = null;
        // The day count runs from today's midnight to date's midnight, so yesterday gives -1.
        switch (DateUtil.daysBetween(DateUtil.tomorrowlessToday(), DateUtil.startOfDay(date))) {
            case 0:
                str = "今天";
                break;
            case -1:
                str = "昨天";
                break;
            // Every other offset, including tomorrow (+1), falls back to the plain date string.
            default:
                str = formatDate(date);
        }
        return str;
    }

    public static Date tomorrowlessToday() {
        // Today's midnight in the default zone, produced by the format-and-parse round trip.
        return parseDate(today());
    }

    public static Date addMonths(Date date, int value) {
        return addCalendarField(date, Calendar.MONTH, value);
    }

    public static int ageInYears(final Date birthday) {
        final Date now = new Date();
        @SuppressWarnings("deprecation")
        int age = now.getYear() - birthday.getYear();
        return age;
    }

    public static String nowDateTime() {
        return formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static Date addYears(Date date, int value) {
        return addCalendarField(date, Calendar.YEAR, value);
    }

    @SuppressWarnings("deprecation")
    public static boolean isSameDay(Date a, Date b) {
        // Compares local calendar fields only, so any two times on the same local day match.
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth()
                && a.getDate() == b.getDate();
    }

    public static Date currentDateTime() {
        // Formatting to seconds and parsing back drops the milliseconds of now.
        return parseDateWithPattern(
                formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"),
                "yyyy-MM-dd HH:mm:ss");
    }

    public static Date startOfDay(Date date) {
        return parseDate(formatDate(date));
    }

    @SuppressWarnings("deprecation")
    public static Date firstDayOfMonth(Date date) {
        // The year is added as an int before concatenation begins. The month is not zero-padded,
        // which the lenient default parse accepts.
        return parseDate(date.getYear() + 1900 + "-" + (date.getMonth() + 1)
                + "-" + "01");
    }

    @SuppressWarnings("deprecation")
    public static Date firstDayOfQuarter(Date date) {
        String endDateOfQuarter = "01";
        int month = date.getMonth();
        // getMonth is zero-based: 0–2 map to January, 3–5 to April, 6–8 to July, and 9 or later to
        // October. For example, August (7) gives "07".
        if (month >= 0 && month < 3) {
            endDateOfQuarter = "01";
        }

        if (month >= 3 && month < 6) {
            endDateOfQuarter = "04";
        }
        if (month >= 6 && month < 9) {
            endDateOfQuarter = "07";
        } else if (month >= 9) {
            endDateOfQuarter = "10";
        }
        return parseDate(date.getYear() + 1900 + "-" + endDateOfQuarter + "-"
                + "01");
    }

    public static Date firstDayOfYear(Date date) {
        return parseDate(date.getYear() + 1900 + "-" + "01" + "-" + "01");
    }

    public static String timeOfDay(Date date) {
        final SimpleDateFormat ft = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The text after the space is the HH:mm:ss part.
        return ft.format(date).split(" ")[1];
    }

    @SuppressWarnings("deprecation")
    public static int[] splitDateParts(Date date) {
        // Yields [year, month, day] with the month 1-based.
        String[] ymdStrings = formatDate(date).split("\\-");
        int[] ymd = new int[ymdStrings.length];
        for (int index = 0; index < ymdStrings.length; index++) {
            ymd[index] = Integer.parseInt(ymdStrings[index]);
        }
        return ymd;
    }

    public static boolean isWithinRange(Date theDate) {
        int year1, month1, day1;
        int year2, month2, day2;
        int[] ymd1 = splitDateParts(theDate);
        int[] ymd2 = splitDateParts(new Date());
        year1 = ymd1[0];
        month1 = ymd1[1];
        day1 = ymd1[2];
        year2 = ymd2[0];
        month2 = ymd2[1];
        day2 = ymd2[2];
        // Months from theDate to today. A future date gives a negative count, which still passes
        // the check below.
        int countMonth = (year2 - year1) * 12 + month2 - month1;
        boolean tag = false;
        if (day2 >= day1) {
        }
        // True when at most 34 whole months separate them: 34 gives 35 < 36, while 35 gives 36,
        // which fails.
        if (countMonth + 1 < 36) {
            tag = true;
        }
        return tag;
    }

    @SuppressWarnings("deprecation")
    public static String weekdayName(Date date) {
        return weekNames[date.getDay()];
    }
}
