/*
 * Passes every message from LoggingInterceptor to LogUtil.json, tagged "log---".
 */
package net.jallarex.health.http.support;

import net.jallarex.health.utils.LogUtil;

public class MyLog implements LoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogUtil.json("log---", message);
    }
}
