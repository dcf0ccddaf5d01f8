/*
 * Stand-in for the Hyphenate (Easemob) chat SDK (see com.hyphenate.EMCallBack): the conversations of
 * the in-memory chat service, by the other party's user name.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Everything is in memory already. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new LinkedHashMap<>(conversations);
        }
    }

    /** The conversation with that user, or null when there is none. */
    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Sends a message: it is kept, read, at the end of its conversation. */
    public void sendMessage(EMMessage message) {
        message.setFrom(client.getCurrentUser());
        message.setUnread(false);
        conversationOf(message.getTo()).add(message);
    }

    /**
     * Stand-in only, in place of the chat server's push: a text message from that user arrives unread
     * and the listeners are told.
     */
    public EMMessage deliver(String from, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, client.getCurrentUser());
        message.setFrom(from);
        message.setDirection(EMMessage.Direct.RECEIVE);
        conversationOf(from).add(message);
        List<EMMessage> messages = new ArrayList<>();
        messages.add(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
        return message;
    }

    private EMConversation conversationOf(String id) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }
}
