/*
 * Static logging facade that forwards each call to JLog at the level its name gives. The two de
 * overloads have empty bodies, and dd splits long text into 4000-character pieces, each logged
 * through d.
 */
package net.jallarex.health.utils;

import android.support.annotation.NonNull;

import com.jiongbull.jlog.JLog;

public class LogUtil {

    public static void i(String msg) {
        JLog.i(msg);
    }

    public static void i(String tag, String msg) {
        JLog.i(tag, msg);
    }

    public static void d(String msg) {
        JLog.d(msg);
    }

    public static void d(String tag, String msg) {
        JLog.d(tag, msg);
    }
    public static void w(String msg) {
            JLog.w(msg);
    }

    public static void w(String tag, String msg) {
        JLog.w(tag, msg);
    }

    public static void v(String msg) {
        JLog.v(msg);
    }

    public static void v(String tag, String msg) {
        JLog.v(tag, msg);
    }
    public static void e(String msg) {
        JLog.e(msg);
    }
    public static void e(String tag, String msg, Throwable tr) {
        // JLog takes the throwable before the message, so the last two arguments are reordered
        // here.
        JLog.e(tag, tr, msg);
    }

    public static void e(Throwable e, String msg) {
        JLog.e(e, msg);
    }
    public static void e(String tag, @NonNull String msg) {
        JLog.e(tag, msg);
    }

    public static void e(String msg, @NonNull Throwable tr) {
        JLog.e(msg,tr);
    }
    public static void e(@NonNull Throwable tr) {
        JLog.e(tr);
    }

    public static void json(String json) {
        JLog.json(json);
    }

    public static void json(String tag, String json) {
        JLog.json(tag, json);
    }



    public static void de(String tag, @NonNull String msg) {
    }

    public static void de(String tag, @NonNull Throwable tr) {
    }

    /**
     * 分段输出过长的日志，每段4000个字符
     */
    public static void dd(String tag, String logContent) {
            // Text of exactly 4000 characters or fewer is logged once, tagged "segments ". A
            // 9000-character string is logged as three pieces tagged "segment 0", "segment 4000"
            // and "segment 8000", and the last piece holds the final 1000 characters.
            if (logContent.length() > 4000) {
                for (int i = 0; i < logContent.length(); i += 4000) {
                    // The else branch cuts the last piece at the string's length, so substring
                    // never reaches past the end.
                    if (i + 4000 < logContent.length()) {
                        d("segment " + i, logContent.substring(i, i + 4000));
                    } else {
                        d("segment " + i, logContent.substring(i,
                                logContent.length()));
                    }
                }
            } else {
                d("segments ", logContent);
            }
    }
}
