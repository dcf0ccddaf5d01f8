/*
 * Stand-in for the Hyphenate (Easemob) chat SDK (see com.hyphenate.EMCallBack): one chat message.
 */
package com.hyphenate.chat;

/**
 * The time comes from the local clock at creation, even for received messages, which the SDK
 * stamps with server time.
 */
public class EMMessage {
    public enum Direct {
        SEND, RECEIVE
    }

    private String from;
    private String to;
    private Direct direct = Direct.SEND;
    private boolean unread = true;
    private final long msgTime = System.currentTimeMillis();
    private final EMMessageBody body;

    private EMMessage(EMMessageBody body) {
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(new EMTextMessageBody(content));
        message.to = to;
        return message;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    void setDirection(Direct direct) {
        this.direct = direct;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
