/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (see io.rong.imkit.RongIM).
 * A conversation as a conversation list shows it.
 */
package io.rong.imkit.model;

import android.net.Uri;

/**
 * Values are fixed at construction here, unlike the SDK's UIConversation, which has setters.
 */
public class UIConversation {
    private final String title;
    private final Uri iconUrl;
    private final CharSequence content;
    private final int unReadMessageCount;
    private final long time;

    public UIConversation(String title, Uri iconUrl, CharSequence content, int unReadMessageCount, long time) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.content = content;
        this.unReadMessageCount = unReadMessageCount;
        this.time = time;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public CharSequence getConversationContent() {
        return content;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public long getUIConversationTime() {
        return time;
    }
}
