/*
 * Holds the followed-doctor list response in the same wrapper layout as the other list beans:
 * Result joins an OutFieldBean header to a two-level list of doctor rows. Each row is a set of
 * String properties, UNREAD and ACTIVITYID among them, read through
 * getResult().getOutTable().get(i).get(j). Accessors only read or write one field, so null fields
 * stay null until set.
 */
package net.jallarex.health.http.model;

import java.util.List;

/**
 * desc: 我关注的医生
 */

public class CollectionDoctorBean {

    private ResultBean Result;
    private String Tag;
    private String Message;
    private String Type;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public static class ResultBean {

        private OutFieldBean OutField;
        /**
         * Two list levels: with an outer list of one group holding three rows, the rows sit at
         * get(0).get(0) through get(0).get(2), and get(1) throws IndexOutOfBoundsException.
         */
        private List<List<OutTableBean>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<List<OutTableBean>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableBean>> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * Header with two String fields and no count, matching the article and video beans.
         */
        public static class OutFieldBean {

            private String RETVAL;
            private String RETMSG;

            public String getRETVAL() {
                return RETVAL;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }
        }

        /**
         * Doctor row; every property is a String, so UNREAD must be parsed before any numeric
         * test, and a null or non-numeric value fails at that parse rather than here.
         */
        public static class OutTableBean {

            private String ID;
            /**
             * HUAN_USERNAME and USERNAME are separate fields set independently, so one may be
             * filled while the other is null.
             */
            private String HUAN_USERNAME;
            private String USERNAME;
            private String TYPE;
            private String HOSPITAL;
            private String JOB;
            private String SKILLED;
            /**
             * UNREAD is text: "0", "" and null are three distinct stored values, and no accessor
             * maps one onto another.
             */
            private String UNREAD;
            private String PIC;
            private String ACTIVITYID;

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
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

            public String getUSERNAME() {
                return USERNAME;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getHOSPITAL() {
                return HOSPITAL;
            }

            public void setHOSPITAL(String HOSPITAL) {
                this.HOSPITAL = HOSPITAL;
            }

            public String getJOB() {
                return JOB;
            }

            public void setJOB(String JOB) {
                this.JOB = JOB;
            }

            public String getSKILLED() {
                return SKILLED;
            }

            public void setSKILLED(String SKILLED) {
                this.SKILLED = SKILLED;
            }

            public String getUNREAD() {
                return UNREAD;
            }

            public void setUNREAD(String UNREAD) {
                this.UNREAD = UNREAD;
            }

            /**
             * Last pair, for ACTIVITYID; like the others, it stores the String reference
             * unchanged.
             */
            public String getACTIVITYID() {
                return ACTIVITYID;
            }

            public void setACTIVITYID(String ACTIVITYID) {
                this.ACTIVITYID = ACTIVITYID;
            }
        }
    }
}
