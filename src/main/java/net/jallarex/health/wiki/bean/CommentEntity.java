/*
 * Plain mutable holder for one comment record: a host id and name, the content text, and a toChat
 * id and name, with one getter and setter per field and no checks on any value.
 */
package net.jallarex.health.wiki.bean;

public class CommentEntity {

    int hostID;
    String Content;
    String toChat;
    String host;
    int toChatID;

    public CommentEntity() {
    }

    /**
     * Arguments run id, name, content, id, name, which is not the field order, so a caller can
     * swap two adjacent String arguments without a compile error.
     */
    public CommentEntity(int hostID, String host, String content, int toChatID, String toChat) {
        this.hostID = hostID;
        Content = content;
        this.toChat = toChat;
        this.host = host;
        this.toChatID = toChatID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getToChat() {
        return toChat;
    }

    public void setToChat(String toChat) {
        this.toChat = toChat;
    }

    public int getHostID() {
        return hostID;
    }

    public void setHostID(int hostID) {
        this.hostID = hostID;
    }

    public int getToChatID() {
        return toChatID;
    }

    public void setToChatID(int toChatID) {
        this.toChatID = toChatID;
    }
}
