/*
 * Checks whether a service class is running by scanning ActivityManager's list of running
 * services. The manager is obtained through the application instance rather than through a passed
 * Context.
 */
package net.jallarex.health.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import net.jallarex.health.base.STApplication;

/**
 * 服务状态
 */
public class ServiceUtils {

    /**
     * 本应用的这个服务是否在运行
     */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) STApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE sets no practical limit on the list size. A missing manager or list
        // gives false.
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // Matches on the fully qualified class name only.
                if (serviceClass.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
