/*
 * Pairs an integer code with an arbitrary result object. Both fields are public and mutable. The
 * getters getType and getResult read the same fields that setEventCode and setEventResult write,
 * under different names.
 */
package net.jallarex.health.models;

public class MessageEvent {
    public int eventCode;
    public Object eventResult;

    public MessageEvent(int type, Object obj) {
        this.eventCode = type;
        this.eventResult = obj;
    }

    public int getType() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public Object getResult() {
        return eventResult;
    }

    public void setEventResult(Object eventResult) {
        this.eventResult = eventResult;
    }
}
