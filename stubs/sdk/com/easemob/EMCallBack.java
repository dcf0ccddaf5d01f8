/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob; not served by Maven Central, the old API the current
 * Hyphenate SDK replaced): the callback of an asynchronous call.
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
