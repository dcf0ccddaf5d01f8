/*
 * Reports the active network's connection state. A missing ConnectivityManager or no active
 * network gives false, and isNotConnected is the plain negation.
 */
package net.jallarex.health.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotConnected(Context context) {
        return !isConnected(context);
    }
}
