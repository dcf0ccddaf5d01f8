/*
 * Checks app processes by scanning ActivityManager's running app processes. The shared helper
 * returns an empty list when the manager or the list is missing, so both checks then return false.
 */
package net.jallarex.health.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用进程状态
 */
public class SystemUtils {

    /**
     * 这个包名的应用是否有进程在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        for (ActivityManager.RunningAppProcessInfo info : processes(context)) {
            // The process name must equal the package name exactly, so a process named with a
            // colon suffix does not count.
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本应用是否在前台
     */
    public static boolean isForeground(Context context) {
        for (ActivityManager.RunningAppProcessInfo info : processes(context)) {
            if (info.processName.equals(context.getPackageName())) {
                // The first process named like the package decides. Any importance other than
                // foreground, such as visible, gives false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private static List<ActivityManager.RunningAppProcessInfo> processes(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        return list == null ? new java.util.ArrayList<ActivityManager.RunningAppProcessInfo>() : list;
    }
}
