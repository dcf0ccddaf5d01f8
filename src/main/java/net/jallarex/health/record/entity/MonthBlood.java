/*
 * Holds a parsed response of blood readings grouped by date for a month view: a Tag, Message and
 * Type envelope around a Result with a status block and the table. Unlike the other response
 * beans, OutTable is a single list, each entry a date with its list of BloodValue readings. Every
 * class in the graph implements Serializable, so the whole response can be serialized in one piece
 * as long as the lists it holds are serializable too.
 */
package net.jallarex.health.record.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Describe 获取月视图血压的部分结果
 */

public class MonthBlood implements Serializable {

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
         * Only one level of list: getOutTable().get(i).getResult() gives the readings stored for
         * the i-th date.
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
            private String RETMSG;
            private String RETVAL;

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }
        }

        public static class OutTableEntity implements Serializable {
            private String date;

            /**
             * Declared only as List, so the list set here must itself be serializable for the
             * enclosing response to serialize.
             */
            private List<BloodValue> result;

            public void setDate(String date) {
                this.date = date;
            }

            public void setResult(List<BloodValue> result) {
                this.result = result;
            }

            public String getDate() {
                return date;
            }

            public List<BloodValue> getResult() {
                return result;
            }
        }

    }
}
