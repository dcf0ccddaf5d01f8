/*
 * Models a per-date summary response: Type, Message, Tag and a ResultEntity holding an OutField
 * status pair and OutTable rows. Each row carries blood, diet and medication counts, an abnormal
 * flag and a date, all as strings. Every level is Serializable and every accessor stores or
 * returns its field unchanged.
 */
package net.jallarex.health.bloodsugar.entity;

import java.io.Serializable;
import java.util.List;

public class MonthNote implements Serializable {

    private ResultEntity Result;
    private String Type;
    private String Message;
    private String Tag;

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag){
        this.Tag = Tag;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public String getTag(){
        return Tag;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    public static class ResultEntity implements Serializable{

        /**
         * Either part may be null; nothing here creates them, so callers check before reading
         * counts.
         */
        private OutFieldEntity OutField;
        private List<OutTableEntity> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(List<OutTableEntity> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<OutTableEntity> getOutTable() {
            return OutTable;
        }

        public static class OutFieldEntity implements Serializable {

            private String RETVAL;
            private String RETMSG;

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }
        }

        public static class OutTableEntity implements Serializable {

            /**
             * Counts are strings; callers convert them, e.g. Integer.parseInt("3") yields 3, while
             * null or any non-numeric text throws NumberFormatException.
             */
            private String COUNTBLOOD;
            private String COUNTDIET;
            private String COUNTMEDICATION;
            /**
             * No allowed values are enforced; the flag holds whatever string it is given.
             */
            private String ISABNORMAL;
            /**
             * Named DATE, but its accessors are setDate and getDate, so the JavaBeans property
             * seen through them is "date", not "DATE".
             */
            private String DATE;

            public String getISABNORMAL() {
                return ISABNORMAL;
            }

            public void setISABNORMAL(String ISABNORMAL) {
                this.ISABNORMAL = ISABNORMAL;
            }

            public void setCOUNTBLOOD(String COUNTBLOOD) {
                this.COUNTBLOOD = COUNTBLOOD;
            }

            public void setCOUNTDIET(String COUNTDIET) {
                this.COUNTDIET = COUNTDIET;
            }

            public void setCOUNTMEDICATION(String COUNTMEDICATION) {
                this.COUNTMEDICATION = COUNTMEDICATION;
            }

            public String getCOUNTBLOOD() {
                return COUNTBLOOD;
            }

            public String getCOUNTDIET() {
                return COUNTDIET;
            }

            public String getCOUNTMEDICATION() {
                return COUNTMEDICATION;
            }

            public void setDate(String date) {
                DATE = date;
            }

            public String getDate() {
                return DATE;
            }
        }
    }
}
