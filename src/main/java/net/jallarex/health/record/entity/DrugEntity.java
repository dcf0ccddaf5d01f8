/*
 * Carries one medication record: an ID, a remark, a medication time, a duration and an insulin
 * field, plus a DETAIL list whose entries give a drug's name, dose and usage. Both classes
 * implement Serializable, so a record and its DETAIL entries can be serialized together. ACCOUNT
 * starts from STClient.ACCOUNT, and toString prints neither type, INSULIN nor ACCOUNT.
 */
package net.jallarex.health.record.entity;

import java.io.Serializable;
import java.util.List;

import net.jallarex.health.http.STClient;

public class DrugEntity implements Serializable {


    private String ID;
    private String REMARK;
    private String MEDICATIONTIME;
    private String DURATIONTIME;
    private List<DETAILEntity> DETAIL;
    private String INSULIN;

    public String getINSULIN() {
        return INSULIN;
    }

    public void setINSULIN(String INSULIN) {
        this.INSULIN = INSULIN;
    }

    private int type;
    /**
     * Read from STClient.ACCOUNT once, when the object is built, so each instance keeps the
     * account that was current then until setACCOUNT or parsed data replace it.
     */
    private String ACCOUNT = STClient.ACCOUNT;

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public void setMEDICATIONTIME(String MEDICATIONTIME) {
        this.MEDICATIONTIME = MEDICATIONTIME;
    }

    public void setDURATIONTIME(String DURATIONTIME) {
        this.DURATIONTIME = DURATIONTIME;
    }

    public void setDETAIL(List<DETAILEntity> DETAIL) {
        this.DETAIL = DETAIL;
    }

    public String getID() {
        return ID;
    }

    public String getREMARK() {
        return REMARK;
    }

    public String getMEDICATIONTIME() {
        return MEDICATIONTIME;
    }

    public String getDURATIONTIME() {
        return DURATIONTIME;
    }

    public List<DETAILEntity> getDETAIL() {
        return DETAIL;
    }


    /**
     * Must stay Serializable for a DrugEntity to serialize, because its DETAIL list holds these
     * objects.
     */
    public static class DETAILEntity implements Serializable {
        private String NAME;
        private String DOSE;
        private String USAGE;

        public String getUSAGE() {
            return USAGE;
        }

        public void setUSAGE(String USAGE) {
            this.USAGE = USAGE;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setDOSE(String DOSE) {
            this.DOSE = DOSE;
        }

        public String getNAME() {
            return NAME;
        }

        public String getDOSE() {
            return DOSE;
        }

        /**
         * Leaves USAGE out, so two entries that differ only in usage print alike.
         */
        @Override
        public String toString() {
            return "DETAILEntity{" +
                    "NAME='" + NAME + '\'' +
                    ", DOSE='" + DOSE + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DrugEntity{" +
                "ID='" + ID + '\'' +
                ", REMARK='" + REMARK + '\'' +
                ", MEDICATIONTIME='" + MEDICATIONTIME + '\'' +
                ", DURATIONTIME='" + DURATIONTIME + '\'' +
                ", DETAIL=" + DETAIL +
                '}';
    }

}
