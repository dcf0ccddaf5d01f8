/*
 * Stand-in for the EaseUI kit (see com.hyphenate.easeui.controller.EaseUI): counts the new-message
 * notices since the last reset.
 */
package com.hyphenate.easeui.model;

public class EaseNotifier {
    private int notifyNum;

    public void reset() {
        notifyNum = 0;
    }
}
