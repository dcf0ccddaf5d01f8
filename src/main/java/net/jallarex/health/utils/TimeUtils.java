/*
 * Turns a past timestamp in milliseconds into a short label relative to now. The labels are: just
 * now, minutes under an hour, today or yesterday with hours and minutes, and otherwise the full
 * date.
 */
package net.jallarex.health.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 友好的时间显示
 */
public class TimeUtils {

    /**
     * 如 "刚刚"、"5分钟前"、"今天 08:30"、"昨天 08:30"、"2018-05-03"
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A future time gives a negative span, so it also shows as the first label.
        if (span < 60 * 1000) {
            return "刚刚";
        } else if (span < 60 * 60 * 1000) {
            return span / (60 * 1000) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
        if (millis >= dayStart) {
            return "今天 " + hm;
        } else if (millis >= dayStart - 24 * 60 * 60 * 1000) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
