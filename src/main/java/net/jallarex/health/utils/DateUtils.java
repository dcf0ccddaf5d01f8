/*
 * Converts between dates and strings and does small date arithmetic: age in whole years, duration
 * text and days in a month. Each format or parse builds a new SimpleDateFormat with the default
 * locale, so no formatter is shared between calls. Parsing reports failure as null, and the
 * string-to-string helpers then return their input unchanged.
 */
package net.jallarex.health.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getTodayDate() {
        return dateToStr(new Date(), DAY);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getNowTime() {
        return dateToStr(new Date(), DAY);
    }

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按 pattern 解析，解析不了时返回 null
     */
    public static Date strToDate(String str, String pattern) {
        try {
            // A null str makes parse throw NullPointerException, which is caught too, so null
            // input also yields null. SimpleDateFormat is lenient by default, so an out-of-range
            // month rolls over into the next year instead of failing.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 的时间只留日期 yyyy-MM-dd；解析不了时原样返回
     */
    public static String strToDate(String str) {
        return StringPattern(str, "yyyy-MM-dd HH:mm:ss", DAY);
    }

    /**
     * 把日期字符串从 oldPattern 转成 newPattern；解析不了时原样返回
     */
    public static String StringPattern(String date, String oldPattern, String newPattern) {
        Date d = strToDate(date, oldPattern);
        // Example: "2018-05-03 08:30:00" with the patterns from strToDate(String) gives
        // "2018-05-03", while text that does not parse comes back as it was.
        return d == null ? date : dateToStr(d, newPattern);
    }

    /**
     * 第一个日期 (yyyy-MM-dd) 不早于第二个时返回 true
     */
    public static boolean DateCompare(String first, String second) {
        Date a = strToDate(first, DAY);
        Date b = strToDate(second, DAY);
        if (a == null || b == null) {
            return false;
        }
        // Equal days count as not before, so the same date twice returns true. Either side failing
        // to parse returns false.
        return !a.before(b);
    }

    /**
     * 按生日算周岁
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The year difference drops by one while this year's birthday has not yet come. A
        // difference of 20 taken on the day before the birthday gives 19.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 毫秒数转成时长，如 "1h5min"、"15min"
     */
    public static String toTimeH(int millis) {
        // Integer division drops the seconds: 3,900,000 ms is 65 minutes, giving "1h5min", and
        // 59,999 ms gives "0min".
        int minutes = millis / 60000;
        int hours = minutes / 60;
        return hours > 0 ? hours + "h" + minutes % 60 + "min" : minutes + "min";
    }

    /**
     * 某年某月的天数 (month 从 1 开始)
     */
    public static int getDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() removes the current time fields so that only the set date counts. Calendar
        // months start at 0, hence month - 1: month 2 of a leap year gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
