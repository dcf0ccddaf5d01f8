/*
 * Same two-field Tag and Message shape as WikiBean, so no list payload from the response is kept.
 */
package net.jallarex.health.http.model;

/**
 * 百科列表 (getBaikeList) 的返回
 */
public class WikiListBean {
    private String Tag;
    private String Message;

    public String getTag() {
        return Tag;
    }

    public String getMessage() {
        return Message;
    }
}
