/*
 * Lazily creates one shared helper, always as a DemoHXSDKHelper, which holds an empty notifier and
 * the logged-in account id; because hxId has no setter, getHXId returns null and isLogined returns
 * false.
 */
package net.jallarex.health.easemob.applib.controller;

import net.jallarex.health.easemob.DemoHXSDKHelper;

/**
 * 环信（旧版 SDK）帮助类：登录状态和新消息通知
 */
public class HXSDKHelper {

    private static HXSDKHelper instance;
    private final Notifier notifier = new Notifier();
    private String hxId;

    public static synchronized HXSDKHelper getInstance() {
        if (instance == null) {
            instance = new DemoHXSDKHelper();
        }
        return instance;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * 当前登录的环信账号，未登录时为 null
     */
    public String getHXId() {
        return hxId;
    }

    public boolean isLogined() {
        return hxId != null;
    }

    /**
     * 新消息通知（旧版聊天不在本程序中运行，没有通知可清）
     */
    public static class Notifier {

        public void reset() {
        }
    }
}
