/*
 * A consultation message with content, id, add time and type read through getters; status is a
 * boolean and the only field with a setter.
 */
package net.jallarex.health.entity;

/**
 * 问诊留言
 */
public class MessageBean {
    private boolean status;
    private String CONTENT;
    private String ID;
    private String ADDTIME;
    private String TYPE;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public String getID() {
        return ID;
    }

    public String getADDTIME() {
        return ADDTIME;
    }

    public String getTYPE() {
        return TYPE;
    }
}
