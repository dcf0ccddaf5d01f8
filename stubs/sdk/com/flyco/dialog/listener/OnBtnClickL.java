/*
 * Stand-in for FlycoDialog (not served by Maven Central): called when a dialog button is clicked.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
