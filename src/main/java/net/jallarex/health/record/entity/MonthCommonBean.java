/*
 * Holds a response made of a Result plus Tag, Message and Type strings. Result pairs an OutField
 * status record (RETVAL, RETMSG) with an OutTable list of per-date rows. Every class here is a
 * plain accessor bean with no checks, so any field stays null until its setter runs. Unlike its
 * nested classes, the outer class does not implement Serializable.
 */
package net.jallarex.health.record.entity;

import java.io.Serializable;
import java.util.List;

public class MonthCommonBean {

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

    public static class ResultEntity implements Serializable {

        private OutFieldEntity OutField;
        /**
         * The list passed to setOutTable is kept and returned as the same reference, so edits made
         * through getOutTable change this bean's data.
         */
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

            private String date;
            /**
             * Typed as Object, so readers must check or cast the value themselves; nothing here
             * fixes its shape.
             */
            private Object result;

            public void setDate(String date) {
                this.date = date;
            }

            public void setResult(Object result) {
                this.result = result;
            }

            public String getDate() {
                return date;
            }

            public Object getResult() {
                return result;
            }

            @Override
            public String toString() {
                // Renders both fields for logging, e.g. date "d1" and result 5 give
                // OutTableEntity{date='d1', result=5}; a null field prints as null.
                return "OutTableEntity{" +
                        "date='" + date + '\'' +
                        ", result=" + result +
                        '}';
            }
        }
    }
}
