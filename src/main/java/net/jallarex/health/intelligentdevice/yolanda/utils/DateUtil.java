/*
 * Helpers for formatting, parsing and shifting java.util.Date values. Formatting and parsing
 * create a fresh SimpleDateFormat in the default locale on each call. The truncating helpers
 * (today, truncateToDay, truncateToSecond) work by formatting a date to text and parsing it back,
 * so they depend on formatDate, parseDate and the pattern helpers. Calendar arithmetic goes
 * through addField, while the comparison helpers read year, month and day with the Date getters in
 * the default time zone. The parse helpers print the stack trace and return null on a
 * ParseException, so chained calls can yield null.
 */
package net.jallarex.health.intelligentdevice.yolanda.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 工具类，集合有关日期的方法
 *
 */
public class DateUtil {
	
    /**
     * Indexed by Date.getDay, which returns 0 for Sunday through 6 for Saturday, so the array
     * order must stay Sunday first.
     */
    public static final String[] weekdayNames = new String[] {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static int daysBetween(Date first, Date second) {
        // Divides the millisecond difference by 86,400,000 and truncates toward zero, so 36 hours
        // gives 1, minus 36 hours gives -1, and the result is negative when second is earlier than
        // first.
        return (int) ((second.getTime() - first.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * 返回今天的日期字符串，例如“2016-06-30”，表示2016年6月30日。
     */
    public static String formatToday() {
        return formatDate(new Date());
    }

    /**
     * 旨在返回yyyy-MM-dd形式的格式化字符串，即便传入的是7月1日，返回的也能是“2015-07-01”
     */
    public static String formatYearMonthDay(int year, int monthOfYear, int dayOfMonth) {
        // Only month and day are padded, so (2015, 7, 1) gives "2015-07-01" while the year is
        // printed as given.
        return year + "-" + FormatUtil.padTwoDigits(monthOfYear) + "-" + FormatUtil.padTwoDigits(dayOfMonth);
    }

    /**
     * 返回date的格式化字符串，格式形如 “2016-06-30”
     * @param date
     * @return 格式化的字符串形式
     */
     public static String formatDate(Date date) {
        return formatWithPattern(date, "yyyy-MM-dd");
    }

    /**
     * 返回使用"yyyy-MM-dd"模式的字符串转换成的Date
     * @return Date
     */
    public static Date parseDate(String text) {
        // SimpleDateFormat is lenient by default, so an out-of-range text such as "2016-13-01"
        // rolls over to a date in the next year instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            return simpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 返回使用pattern格式化规则的字符串
     * @param pattern 格式化模式
     *                比如 "yyyy-MM-dd" ,表示返回 "2016-06-30"这样格式的字符串
     *                比如 "yyyy-MM-dd HH:mm:ss" ,表示返回 "2016-06-30 20:20:20"这样格式的字符串
     *
     */
    public static String formatWithPattern(Date date, String pattern) {
        // A new formatter per call keeps the method stateless; the pattern letters follow
        // SimpleDateFormat, so "MM" is month and "mm" is minute.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 返回按pattern格式化规则解析text得到的Date，解析失败返回null
     * @param pattern 格式化模式
     *                比如 "yyyy-MM-dd" ,表示解析 "2016-06-30"这样格式的字符串
     *                比如 "yyyy-MM-dd HH:mm:ss" ,表示解析 "2016-06-30 20:20:20"这样格式的字符串
     *
     */
    public static Date parseWithPattern(String text, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            return simpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param date   addDays在date基础上添加days天，并返回最新的日期
     * @param days   表示要添加的天数
     * @return 新的Date
     */
    public static Date addDays(Date date, int days) {
        return addField(date, Calendar.DATE, days);
    }

    /**
     * 在date基础上把field字段增加num，并返回新的Date。
     * @param field Calendar.YEAR   Calendar.MONTH   Calendar.DATE
     *
     */
    public static Date addField(Date date, int field, int num) {
        // Calendar.add carries into larger fields and clamps the day, so adding one month to
        // January 31 gives the last day of February.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, num);
        return calendar.getTime();
    }

    /**
     * @param baseDate 起始日期
     * @param afterDate 结束日期
     * @return baseDate和afterDate之间的月份，返回int
     */
    public static int monthsBetween(Date baseDate, Date afterDate) {
        // getYear counts from 1900, but the offset cancels in the subtraction. Days are ignored,
        // so January 31 to February 1 counts as 1 month.
        int baseYear = baseDate.getYear();
        int baseMonthOfYear = baseDate.getMonth();

        int afterYear = afterDate.getYear();
        int afterMonthOfYear = afterDate.getMonth();

        return (afterYear - baseYear) * 12 + (afterMonthOfYear - baseMonthOfYear);
    }

    /**
     * 返回今天timeStr时刻的毫秒数；若该时刻已过，则返回明天timeStr时刻的毫秒数。
     * 返回之前都会把秒和毫秒清零
     *
     * @param timeStr 格式比如"10:00"表示今天或明天的10点整
     */
    public static long nextTimeMillis(String timeStr) {
        Calendar calendar = Calendar.getInstance();
        // Expects at least "H:mm"; a string without a colon throws ArrayIndexOutOfBoundsException
        // and non-digits throw NumberFormatException.
        String[] timeArgs = timeStr.split(":");
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeArgs[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(timeArgs[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Seconds were cleared first, so calling with "10:00" at 10:00:30 finds the target already
        // past and moves it to tomorrow.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     *
     * @return 如果date是今天，返回"今天"
     *         如果date是昨天，返回"昨天"
     *         如果date是其他，返回 text，格式为"yyyy-MM-dd形式的格式化字符串"
     */
    public static String formatRelativeDay(Date date) {
        // Measured from today's midnight to date's midnight, so dates in the past give negative values.
        switch (DateUtil.daysBetween(DateUtil.today(), DateUtil.truncateToDay(date))) {
            case 0:
                return "今天";
            case -1:
                return "昨天";
            // Tomorrow (+1) and every other offset fall through to the plain yyyy-MM-dd text.
            default:
                return DateUtil.formatDate(date);
        }
    }

    /**
     * 返回当前日期，而且其时分秒都是00:00:00
     */
    public static Date today() {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving midnight in the
        // default time zone.
        return parseDate(formatToday());
    }

    public static Date addMonths(Date date, int months) {
        return addField(date, Calendar.MONTH, months);
    }

    /**
     * @return 返回date距离今天过去了多少年
     */
    public static int yearsSince(Date date) {
		// Subtracts calendar years only, so a date in December 2000 checked in January 2010 gives
		// 10 even though fewer than ten full years have passed.
		return new Date().getYear() - date.getYear();
    }

    /**
     * @return 返回当前日期时间字符串，格式为"yyyy-MM-dd HH:mm:ss"
     */
    public static String nowDateTimeString() {
        return formatWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @return 返回指定的date增加或者减少year年，并返回最新的Date。
     */
    public static Date addYears(Date date, int years) {
        return addField(date, Calendar.YEAR, years);
    }

    /**
     * @param a 起始日期
     * @param b 结束日期
     * @return 如果a和b指示同一天，则返回true。
     */
    public static boolean isSameDay(Date a, Date b) {
        // Compares year, month and day of month in the default time zone; the time of day does not
        // matter.
        return (a.getYear() == b.getYear() && a.getMonth() == b.getMonth() && a.getDate() == b.getDate());
    }

    /**
     * @return 返回当前日期，而且把时分秒的SSS部分抹零。
     */
    public static Date truncateToSecond() {
        // The round trip through a pattern without milliseconds returns the current time with the
        // millisecond part at zero.
        return parseWithPattern(formatWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @return 返回date，而且把其时分秒抹零。
     */
    public static Date truncateToDay(final Date date) {
        // Same round trip as today() but for any date; returns null only if the formatted text
        // failed to parse.
        return parseDate(formatDate(date));
    }

    /**
     * @param calendar1  比较基准
     * @param calendar2  比较对象
     * @return 是否同月
     */
    public static boolean isSameMonth(Date calendar1, Date calendar2) {
        // Both year and month must match, so June of two different years is not the same month.
        return calendar1.getYear() == calendar2.getYear() && calendar1.getMonth() == calendar2.getMonth();
    }

    /**
     * @param date  date，格式为 "2016-08-16"
     * @return 将date的年月都保留，而把号数都统一为01，比如返回"2016-08-01"
     */
    public static Date firstDayOfMonth(Date date) {
        // The month is not padded, giving text such as "2016-8-01"; parseDate still accepts it
        // because numeric "MM" parsing takes a single digit.
        return parseDate((date.getYear() + 1900) + "-" + (date.getMonth() + 1) + "-01");
    }

    /**
     * 把date的月份和日都变为季度首月和首天，而且执行结果返回Date形式。
     *
     * @param date 比如，10月8日,返回10月1日
     *             比如，8月8日,返回7月1日
     */
    public static Date firstDayOfQuarter(Date date) {
		// Starts at January, which stays the answer for getMonth values 0 to 2.
		String month = "01";

        int monthOfYear = date.getMonth();
		// This check stands apart from the if/else below, which does not match months 3 to 5, so
		// "04" survives. For example, August has getMonth 7 and gives "07", and October has 9 and
		// gives "10".
		if (monthOfYear >= 3 && monthOfYear < 6) {
			month = "04";
        }
        if (monthOfYear >= 6 && monthOfYear < 9) {
            month = "07";
        } else if (monthOfYear >= 9) {
            month = "10";
        }
        return parseDate((date.getYear() + 1900) + "-" + month + "-01");
    }

    /**
     * @param date  date，格式为 "2016-08-16"
     * @return 将date返回date所在年度的1月1日。比如date="2016-08-16"，则返回"2016-01-01"
     */
    public static Date firstDayOfYear(Date date) {
        return parseDate((date.getYear() + 1900) + "-" + "01-01");
    }

    /**
     * @param date   date，格式为 "2016-08-16"
     * @return   返回时分秒部分
     */
    public static String timePart(Date date) {
        // Formats the full date and time with the default locale and keeps the text after the
        // space, i.e. "HH:mm:ss".
        String ret = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        return ret.split(" ")[1];
    }

    /**
     * @param date   date，格式为 2001-08-16
     * @return   返回整形数组
     * result[0] 表示年部分
     * result[1] 表示月部分
     * result[2] 表示日部分
     * 比如date ="2001-08-16"，则result[0]=2001;result[1]=08;result[2]=16
     */
    public static int[] splitYearMonthDay(Date date) {
        // Splits the yyyy-MM-dd text on dashes, and parseInt drops leading zeros, so "2001-08-16"
        // becomes {2001, 8, 16}.
        String[] strings = formatDate(date).split("\\-");
        int[] ret = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            ret[i] = Integer.parseInt(strings[i]);
        }
        return ret;
    }

    /**
     * @param previousDate   起始日期
     * @return 起始日期所在月份与当月的月份差加1小于36时返回true
     *
     */
    public static boolean isRecentMonths(Date previousDate) {
        int[] previousYearMonthDay = DateUtil.splitYearMonthDay(previousDate);
        int[] todayYearMonthDay = DateUtil.splitYearMonthDay(new Date());

        // Counts whole months from the year and month parts only, ignoring the day of month.
        int months = (todayYearMonthDay[0] - previousYearMonthDay[0]) * 12 + todayYearMonthDay[1] - previousYearMonthDay[1];
        int todayDay = todayYearMonthDay[2];
        int previousDay = previousYearMonthDay[2];

        // True when the gap is at most 34 months. For example, March 2014 to December 2016 is 33
        // months, 33 + 1 = 34 < 36, so the result is true. A future date gives a negative gap and
        // is also true.
        return months + 1 < 36;
    }

    /**
     * @return 返回星期名
     * weekday是0到6数字
     * 0表示周日
     * 1表示周一
     * 2表示周二
     * 3表示周三
     * 4表示周四
     * 5表示周五
     * 6表示周六
     */
    public static String weekdayName(Date date) {
        return weekdayNames[date.getDay()];
    }

}
