/*
 * Holds the bound-doctor lookup response in the same Result/OutField/OutTable layout as the other
 * beans, except that OutTable is a single OutTableBean rather than a list of lists. Its one
 * ACCOUNT value is therefore read as getResult().getOutTable().getACCOUNT().
 */
package net.jallarex.health.http.model;

/**
 * desc: 查询绑定的医生信息
 */

public class BindDoctorBean {

    private ResultBean Result;
    /**
     * Tag is an int here, so an unset Tag reads 0 rather than null, unlike the String Tag in the
     * list beans.
     */
    private int Tag;
    private String Message;
    private String Type;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int Tag) {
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
         * A single object, not a list; when it is null, the chained read of ACCOUNT throws
         * NullPointerException.
         */
        private OutTableBean OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public OutTableBean getOutTable() {
            return OutTable;
        }

        public void setOutTable(OutTableBean OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * Header with two Strings; both read null until set.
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

        public static class OutTableBean {

            private String ACCOUNT;

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }
        }
    }
}
