/*
 * Holds a monthly summary response: a Result with an OutField status pair (RETVAL, RETMSG) and an
 * OutTable list with one row per date, giving record counts and an abnormal flag. The outer class
 * and each nested class implement Serializable, so an instance can go through Java serialization
 * as a whole. @SuppressWarnings("serial") on the outer class and on ResultEntity only silences the
 * missing serialVersionUID warning. Setters store values as given with no validation, and lists
 * are kept by reference.
 */
package net.jallarex.health.record.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class MonthNote implements Serializable {

    private ResultEntity Result;
    private String Tag;
    private String Message;
    private String Type;

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag) {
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

    public String getTag() {
        return Tag;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    @SuppressWarnings("serial")
    public static class ResultEntity implements Serializable {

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

        /**
         * Every count is kept as a String, so callers that need numbers must parse them and handle
         * null or non-numeric text themselves.
         */
        public static class OutTableEntity implements Serializable {

            /**
             * 血糖数
             */
            private String COUNTBLOOD;

            /**
             * 饮食纪录数
             */
            private String COUNTDIET;

            /**
             * 用药纪录数
             */
            private String COUNTMEDICATION;

            /**
             * This field is read and written through getDate and setDate rather than uppercase
             * accessor names, so its bean property is date while the other fields keep their
             * uppercase names.
             */
            private String DATE;

            /**
             * These accessors sit above the ISABNORMAL field they use; Java lets method bodies
             * refer to a field declared later in the class.
             */
            public String getISABNORMAL() {
                return ISABNORMAL;
            }

            public void setISABNORMAL(String ISABNORMAL) {
                this.ISABNORMAL = ISABNORMAL;
            }

            /**
             * 血糖是否异常
             */
            private String ISABNORMAL;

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
                this.DATE = date;
            }

            public String getDate() {
                return DATE;
            }
        }
    }
}
