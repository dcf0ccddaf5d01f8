/*
 * Response wrapper for blood readings. It has Message, Tag and Type strings around a Result that
 * pairs an OutField status with an OutTable. The OutTable is a list of lists, so entries come in
 * groups, each entry holding a date string and that date's BloodValue readings. Every member is
 * private, with plain getters and setters, and starts as null.
 */
package net.jallarex.health.entity;

import java.util.List;

import net.jallarex.health.record.entity.BloodValue;

public class BloodEntity {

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

    public static class ResultEntity {

        private OutFieldEntity OutField;
        /**
         * Two levels: the outer list holds groups and each inner list holds dated entries. So
         * getOutTable().get(0).get(0).getResult() reaches the readings of the first entry in the
         * first group.
         */
        private List<List<OutTableEntity>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }

        /**
         * Status pair of the response, stored exactly as received as two strings.
         */
        public static class OutFieldEntity {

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
         * One date and its readings. The date stays a raw string, so grouping or sorting by it is
         * up to the caller.
         */
        public static class OutTableEntity {
            private String date;
            /**
             * Null until set; holds the readings recorded for this date.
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
