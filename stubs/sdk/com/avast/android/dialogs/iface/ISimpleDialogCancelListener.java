/*
 * Stand-in for avast android-styled-dialogs (not served by Maven Central): told when a SimpleDialogFragment is cancelled.
 */
package com.avast.android.dialogs.iface;

public interface ISimpleDialogCancelListener {

    void onCancelled(int requestCode);
}
