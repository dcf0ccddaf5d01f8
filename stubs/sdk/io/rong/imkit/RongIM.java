/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (not served by Maven Central; it needs its native
 * library, an app key and the cloud). This RongIM keeps every conversation in memory: a message sent
 * is stored at once, its callbacks report success, and the open conversation screens show it.
 * Connecting accepts any non-empty token and takes it as the user id. Called members only.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIM {
    /** Stand-in only: told when a message is added to a conversation. */
    public interface MessageObserver {
        void onMessage(Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM instance = new RongIM();
    private static RongIMClient.ConnectionStatusListener statusListener;
    private static UserInfoProvider userInfoProvider;
    private static final List<IExtensionModule> extensionModules = new CopyOnWriteArrayList<IExtensionModule>();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();

    static {
        extensionModules.add(new DefaultExtensionModule());
    }

    private final Map<String, List<Message>> conversations = new HashMap<>();
    private final List<MessageObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private String currentUserId;
    private int nextMessageId = 1;

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            status(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            callback.onTokenIncorrect();
            return;
        }
        instance.currentUserId = token;
        status(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(token);
    }

    public void logout() {
        currentUserId = null;
        status(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private static void status(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserId = userInfo.getUserId();
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /**
     * isCacheUserInfo is ignored here: getUserInfo always caches what the provider returns,
     * whereas RongIM caches only when the flag is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /** A module of a class already registered takes its place. */
    public static void registerExtensionModule(IExtensionModule module) {
        for (IExtensionModule registered : extensionModules) {
            if (registered.getClass() == module.getClass()) {
                extensionModules.remove(registered);
            }
        }
        extensionModules.add(module);
    }

    /** The plug-in modules in the order they were registered (the default one first). */
    public static List<IExtensionModule> getExtensionModules() {
        return extensionModules;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type + " has no @MessageTag");
        }
        messageTypes.put(tag.value(), type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), provider);
    }

    /** The provider registered for that kind of content, or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> contentType) {
        return templates.get(contentType);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
            final IRongCallback.ISendMessageCallback callback) {
        store(message);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
            RongIMClient.SendImageMessageCallback callback) {
        store(message);
        callback.onAttached(message);
        callback.onProgress(message, 100);
        callback.onSuccess(message);
    }

    /** Stand-in only: the messages of a conversation, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = conversations.get(type + ":" + targetId);
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    /** Stand-in only: the last message of each conversation, newest first. */
    public synchronized List<Message> getLastMessages() {
        List<Message> last = new ArrayList<>();
        for (List<Message> messages : conversations.values()) {
            last.add(messages.get(messages.size() - 1));
        }
        Collections.sort(last, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return last;
    }

    /** Stand-in only: the user's info as cached or as the user info provider gives it, or null. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public void addMessageObserver(MessageObserver observer) {
        observers.add(observer);
    }

    public void removeMessageObserver(MessageObserver observer) {
        observers.remove(observer);
    }

    private void store(final Message message) {
        synchronized (this) {
            message.setSenderUserId(currentUserId);
            message.setMessageId(nextMessageId++);
            message.setSentTime(System.currentTimeMillis());
            String key = message.getConversationType() + ":" + message.getTargetId();
            List<Message> messages = conversations.get(key);
            if (messages == null) {
                messages = new ArrayList<>();
                conversations.put(key, messages);
            }
            messages.add(message);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (MessageObserver observer : observers) {
                    observer.onMessage(message);
                }
            }
        });
    }
}
