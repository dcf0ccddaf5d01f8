/*
 * Stand-in for the Hyphenate (Easemob) chat SDK (see com.hyphenate.EMCallBack): groups are not kept,
 * so there is nothing to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
