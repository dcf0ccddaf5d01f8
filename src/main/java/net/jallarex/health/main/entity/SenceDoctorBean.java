/*
 * Holds a list result in the shared envelope shape: Message, Tag and Type strings beside a
 * ResultEntity. The ResultEntity pairs one OutFieldEntity with OutTable, a list of lists of
 * OutTableEntity rows. The status record here adds an int TOTAL to RETVAL and RETMSG. Each row
 * holds thirteen string fields plus a TAG list of strings. Setters only store and getters only
 * return, so a reader walks getResult(), getOutTable() and an inner list, and checks every level
 * for null.
 */
package net.jallarex.health.main.entity;

import java.util.List;

public class SenceDoctorBean {

    private String Message;
    /**
     * Declared between Message and Tag, but field order has no effect on the accessors, which are
     * matched to fields by name.
     */
    private ResultEntity Result;
    private String Tag;
    private String Type;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public static class ResultEntity {

        private OutFieldEntity OutField;

        /**
         * The getter returns this same nested list and the setter keeps the caller's list, so the
         * bean and the caller share one object.
         */
        private List<List<OutTableEntity>> OutTable;

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * Unlike the other status records, this one also has TOTAL.
         */
        public static class OutFieldEntity {
            private String RETVAL;
            private String RETMSG;
            /**
             * TOTAL is a primitive int, so an unset total reads 0, the same as a real count of
             * zero. Nothing here ties TOTAL to the number of rows in OutTable, so the two can
             * differ.
             */
            private int TOTAL;

            public String getRETMSG() {
                return RETMSG;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public int getTOTAL() {
                return TOTAL;
            }

            public void setTOTAL(int TOTAL) {
                this.TOTAL = TOTAL;
            }
        }

        /**
         * Thirteen string fields plus one list. Each string is null until set, and none is parsed
         * or validated, including UNREAD and COLLECTNUM.
         */
        public static class OutTableEntity {
            private String PIC;
            private String ACCOUNT;
            private String USERNAME;
            private String JOB;
            private String HOSPITAL;
            private String SKILLED;
            private String TYPE;
            /**
             * Kept as text. Any arithmetic on it needs parsing by the reader, with null handled.
             */
            private String UNREAD;
            private String COLLECTNUM;
            private String COLLECTSTATUS;
            private String ACTIVITYID;
            private String ID;
            /**
             * The name is used exactly as it stands. getHUAN_USERNAME and setHUAN_USERNAME are the
             * only accessors for it.
             */
            private String HUAN_USERNAME;

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public String getUSERNAME() {
                return USERNAME;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public String getJOB() {
                return JOB;
            }

            public void setJOB(String JOB) {
                this.JOB = JOB;
            }

            public String getHOSPITAL() {
                return HOSPITAL;
            }

            public void setHOSPITAL(String HOSPITAL) {
                this.HOSPITAL = HOSPITAL;
            }

            public String getSKILLED() {
                return SKILLED;
            }

            public void setSKILLED(String SKILLED) {
                this.SKILLED = SKILLED;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getUNREAD() {
                return UNREAD;
            }

            public void setUNREAD(String UNREAD) {
                this.UNREAD = UNREAD;
            }

            public String getCOLLECTNUM() {
                return COLLECTNUM;
            }

            public void setCOLLECTNUM(String COLLECTNUM) {
                this.COLLECTNUM = COLLECTNUM;
            }

            public String getCOLLECTSTATUS() {
                return COLLECTSTATUS;
            }

            public void setCOLLECTSTATUS(String COLLECTSTATUS) {
                this.COLLECTSTATUS = COLLECTSTATUS;
            }

            public String getACTIVITYID() {
                return ACTIVITYID;
            }

            public void setACTIVITYID(String ACTIVITYID) {
                this.ACTIVITYID = ACTIVITYID;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getHUAN_USERNAME() {
                return HUAN_USERNAME;
            }

            public void setHUAN_USERNAME(String HUAN_USERNAME) {
                this.HUAN_USERNAME = HUAN_USERNAME;
            }

            /**
             * This field is declared after the other accessors but is an ordinary field. getTAG
             * returns the stored list itself, and it stays null until setTAG runs.
             */
            private List<String> TAG;

            public List<String> getTAG() {
                return TAG;
            }

            public void setTAG(List<String> TAG) {
                this.TAG = TAG;
            }
        }
    }
}
