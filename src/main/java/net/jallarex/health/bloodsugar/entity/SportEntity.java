/*
 * Holds one exercise record: an id, step count, time, type and duration, all as strings with plain
 * accessors. Unlike the drug and food records it does not implement Serializable.
 */
package net.jallarex.health.bloodsugar.entity;

public class SportEntity {

    private String ID;
    /**
     * The step count is text; callers must parse it before doing arithmetic.
     */
    private String STEPSNUM;
    private String MOTIONTIME;
    private String MOTIONTYPE;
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
