/*
 * Stand-in for avast android-styled-dialogs (not served by Maven Central): the button callbacks of SimpleDialogFragment.
 */
package com.avast.android.dialogs.iface;

public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
