/*
 * Holds one exercise record as string fields (type, id, step count, time and duration), stamped
 * with an account. Each field has a plain setter and getter with no parsing or checks.
 */
package net.jallarex.health.record.entity;

import java.io.Serializable;

import net.jallarex.health.http.STClient;

@SuppressWarnings("serial")
public class SportEntity implements Serializable {
    /**
     * Copied from the static STClient.ACCOUNT when each instance is built, so later changes to
     * STClient.ACCOUNT do not reach existing objects; setACCOUNT overrides it per record.
     */
    private String ACCOUNT = STClient.ACCOUNT;

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    private String MOTIONTYPE;
    private String ID;
    private String STEPSNUM;
    private String MOTIONTIME;
    private String DURATIONTIME;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setSTEPSNUM(String STEPSNUM) {
        this.STEPSNUM = STEPSNUM;
    }

    public void setMOTIONTIME(String MOTIONTIME) {
        this.MOTIONTIME = MOTIONTIME;
    }


    public void setMOTIONTYPE(String MOTIONTYPE) {
        this.MOTIONTYPE = MOTIONTYPE;
    }

    public void setDURATIONTIME(String DURATIONTIME) {
        this.DURATIONTIME = DURATIONTIME;
    }

    public String getID() {
        return ID;
    }

    public String getSTEPSNUM() {
        return STEPSNUM;
    }

    public String getMOTIONTIME() {
        return MOTIONTIME;
    }



    public String getMOTIONTYPE() {
        return MOTIONTYPE;
    }

    public String getDURATIONTIME() {
        return DURATIONTIME;
    }
}
