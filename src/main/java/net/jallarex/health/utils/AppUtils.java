/*
 * Checks whether one fixed package is installed by asking PackageManager for its info. Success
 * means it is installed, and NameNotFoundException means it is not.
 */
package net.jallarex.health.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 已安装的应用
 */
public class AppUtils {

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
