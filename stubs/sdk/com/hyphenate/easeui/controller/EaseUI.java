/*
 * Stand-in for the EaseUI kit of the Hyphenate (Easemob) chat SDK (the served ease-im-kit has another
 * API): keeps the signed-in user's name and avatar and the new-message notifier.
 */
package com.hyphenate.easeui.controller;

import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private static String currentUserNick;
    private static String currentUserAvatar;
    private final EaseNotifier notifier = new EaseNotifier();

    public static EaseUI getInstance() {
        return instance;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public static void setCurrentUser(String nick, String avatar) {
        currentUserNick = nick;
        currentUserAvatar = avatar;
    }
}
