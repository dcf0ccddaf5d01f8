/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob; not served by Maven Central, the old API the current
 * Hyphenate SDK replaced): a chat event and its kind.
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage
    }

    private final Event event;

    public EMNotifierEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
