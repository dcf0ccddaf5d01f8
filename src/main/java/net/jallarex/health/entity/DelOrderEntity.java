/*
 * Holds a response with Result, Tag, Message and Type at the top, and a Result made of an OutField
 * status pair and an OutTable. The accessors only store and return values without checks, so unset
 * fields are null.
 */
package net.jallarex.health.entity;

/**
 * 取消订单的响应数据
 */

public class DelOrderEntity {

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
         * Unlike the other responses here, whose OutTable is an object or a list, this OutTable is
         * a plain String, so any structure inside it is left to the caller to parse.
         */
        private String OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public String getOutTable() {
            return OutTable;
        }

        public void setOutTable(String OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * RETVAL and RETMSG are kept as raw strings, and nothing here reads meaning into them.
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
    }
}
