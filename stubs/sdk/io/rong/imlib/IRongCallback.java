/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (not served by Maven Central; it needs its native
 * library, an app key and the cloud). RongIM keeps the conversations in memory, so a sent message
 * shows in the open conversation. Called members only.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
