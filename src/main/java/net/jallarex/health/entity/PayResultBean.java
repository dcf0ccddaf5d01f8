/*
 * Holds a pay result as a tree of plain mutable objects. The outer bean carries Tag, Message and
 * Type strings plus a ResultEntity, which holds one OutFieldEntity record and a boolean OutTable
 * flag. Setters only store and getters only return, so nothing is computed or checked. A reader
 * walks getResult() and then getOutField(), and must check each step for null, since object fields
 * stay null until set.
 */
package net.jallarex.health.entity;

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

    /**
     * Unlike the list-of-rows ResultEntity in the other beans here, OutTable is a primitive
     * boolean, so it reads false until setOutTable is called.
     */
    public static class ResultEntity {

        private OutFieldEntity OutField;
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

        /**
         * Holds four strings. ordernumber is lowercase, unlike RETVAL and RETMSG, so its accessors
         * are getOrdernumber and setOrdernumber.
         */
        public static class OutFieldEntity {
            private String RETVAL;
            private String RETMSG;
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
