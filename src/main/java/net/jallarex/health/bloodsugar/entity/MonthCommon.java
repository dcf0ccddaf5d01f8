/*
 * Models the same response shape as the other month types, with Type, Message, Tag and a
 * ResultEntity of an OutField status pair and dated OutTable rows, but each row's payload is an
 * untyped Object. One class can therefore carry rows of any record kind, and readers must check
 * and cast each payload themselves. Only the nested types implement Serializable; MonthCommon
 * itself does not.
 */
package net.jallarex.health.bloodsugar.entity;

import java.io.Serializable;
import java.util.List;

public class MonthCommon {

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

        private OutFieldEntity OutField;
        /**
         * Null until setOutTable is called; each row carries its own date and payload.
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

        public static class OutFieldEntity implements Serializable{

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

        public static class OutTableEntity implements Serializable{

            private String date;
            // Left untyped so that any kind of daily record can be held here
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
                // The date is quoted but result is not and uses its own toString, so date "d1"
                // with no result prints OutTableEntity{date='d1', result=null}.
                final StringBuffer sb = new StringBuffer("OutTableEntity{");
                sb.append("date='").append(date).append('\'');
                sb.append(", result=").append(result);
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
