/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (not served by Maven Central; it needs its native
 * library, an app key and the cloud). RongIM keeps the conversations in memory, so a sent message
 * shows in the open conversation. Called members only.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
