/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob; not served by Maven Central, the old API the current
 * Hyphenate SDK replaced): a listener of chat events.
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
