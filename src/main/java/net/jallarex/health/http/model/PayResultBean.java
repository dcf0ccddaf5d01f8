/*
 * Wraps a payment response. The outer object holds Result with Tag, Message and Type, and Result
 * pairs an OutFieldEntity with a boolean OutTable instead of the row lists the other responses
 * use. OutFieldEntity carries RETVAL, RETMSG, a NotifyUrl and an ordernumber as Strings. Every
 * method only stores or returns a field.
 */
package net.jallarex.health.http.model;

public class PayResultBean {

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
         * A primitive boolean, so it reads false until set. Its getter uses the boolean form
         * isOutTable rather than getOutTable.
         */
        private boolean OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(boolean OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public boolean isOutTable() {
            return OutTable;
        }

        public static class OutFieldEntity {

            private String RETVAL;
            private String RETMSG;
            /**
             * NotifyUrl and ordernumber are kept exactly as set; nothing here builds, checks or
             * combines them.
             */
            private String NotifyUrl;
            private String ordernumber;

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public void setNotifyUrl(String NotifyUrl) {
                this.NotifyUrl = NotifyUrl;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public String getNotifyUrl() {
                return NotifyUrl;
            }

            public String getOrdernumber() {
                return ordernumber;
            }

            public void setOrdernumber(String ordernumber) {
                this.ordernumber = ordernumber;
            }
        }
    }
}
