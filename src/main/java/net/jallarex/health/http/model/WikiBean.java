/*
 * Envelope limited to Tag and Message; Gson ignores any other keys, including a payload.
 */
package net.jallarex.health.http.model;

/**
 * 医生风采 (getBaikeList) 的返回
 */
public class WikiBean {
    private String Tag;
    private String Message;

    public String getTag() {
        return Tag;
    }

    public String getMessage() {
        return Message;
    }
}
