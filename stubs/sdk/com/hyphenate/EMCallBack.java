/*
 * Stand-in for the Hyphenate (Easemob) chat SDK. The served io.hyphenate:hyphenate-chat AAR needs its
 * Android-only native library before any chat call works, so the app's chat calls could not run on this
 * host; this stand-in keeps the conversations in memory instead. Called members only.
 */
package com.hyphenate;

/** Result of an asynchronous chat call. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
