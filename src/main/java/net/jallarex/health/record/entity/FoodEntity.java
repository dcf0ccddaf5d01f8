/*
 * Carries one diet record: an ID, a situation text, a diet time and type, a duration and a list of
 * picture strings in DIETPIC. ACCOUNT is filled from STClient.ACCOUNT when the object is created
 * and can be replaced through setACCOUNT. toString prints every field except ACCOUNT.
 */
package net.jallarex.health.record.entity;

import java.io.Serializable;
import java.util.List;

import net.jallarex.health.http.STClient;

public class FoodEntity implements Serializable {
    private String ID;
    private String DIETSITUATION;
    private String DIETTIME;
    private String DIETTYPE;
    private String DURATIONTIME;
    /**
     * Copied from STClient.ACCOUNT at construction, so a later change to that value does not reach
     * records that already exist.
     */
    private String ACCOUNT = STClient.ACCOUNT;
    /**
     * Declared only as List, so Java serialization of the record works only if the list set here
     * is itself serializable.
     */
    private List<String> DIETPIC;

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setDIETSITUATION(String DIETSITUATION) {
        this.DIETSITUATION = DIETSITUATION;
    }

    public void setDIETTIME(String DIETTIME) {
        this.DIETTIME = DIETTIME;
    }

    public void setDIETTYPE(String DIETTYPE) {
        this.DIETTYPE = DIETTYPE;
    }

    public void setDURATIONTIME(String DURATIONTIME) {
        this.DURATIONTIME = DURATIONTIME;
    }

    public void setDIETPIC(List<String> DIETPIC) {
        this.DIETPIC = DIETPIC;
    }

    public String getID() {
        return ID;
    }

    public String getDIETSITUATION() {
        return DIETSITUATION;
    }

    public String getDIETTIME() {
        return DIETTIME;
    }

    public String getDIETTYPE() {
        return DIETTYPE;
    }

    public String getDURATIONTIME() {
        return DURATIONTIME;
    }

    public List<String> getDIETPIC() {
        return DIETPIC;
    }

    @Override
    public String toString() {
        return "FoodEntity{" +
                "ID='" + ID + '\'' +
                ", DIETSITUATION='" + DIETSITUATION + '\'' +
                ", DIETTIME='" + DIETTIME + '\'' +
                ", DIETTYPE='" + DIETTYPE + '\'' +
                ", DURATIONTIME='" + DURATIONTIME + '\'' +
                ", DIETPIC=" + DIETPIC +
                '}';
    }
}
