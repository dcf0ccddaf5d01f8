/*
 * Stand-in for the Hyphenate (Easemob) chat SDK (see com.hyphenate.EMCallBack): what a message carries.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
