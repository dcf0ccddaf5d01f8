/*
 * Holds one parsed response listing user entries: a status pair in OutField and rows in OutTable
 * nested as a list of lists. Each row is a plain set of text values with no behaviour of its own,
 * so any grouping, display choice or sorting happens in the code that reads it. Callers reach rows
 * through Result and then OutTable, checking each level for null.
 */
package net.jallarex.health.http.model;

import java.util.List;

public class UserListBean {

    /**
     * Capitalized names are kept as written. A mapper that binds by field name only fills each
     * field from a key with exactly this spelling, so renaming a field changes which key fills it.
     */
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
         * Two levels: the outer list holds groups and each inner list holds rows. Counting all
         * rows means summing the inner sizes, so groups of 2 and 5 rows give 7.
         */
        private List<List<OutTableBean>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<List<OutTableBean>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableBean>> OutTable) {
            this.OutTable = OutTable;
        }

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

        /**
         * Every column, SEX and TYPE included, is kept as raw text. Comparing against a value
         * needs the exact string that filled it. No defaults are applied, and absent columns stay
         * null.
         */
        public static class OutTableBean {

            private String ACCOUNT;
            private String USERNAME;
            private String TYPE;
            private String SEX;
            private String HX_USERNAME;
            private String PIC;
            private String FRIEND_ALIASNAME;

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public String getUSERNAME() {
                return USERNAME;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getSEX() {
                return SEX;
            }

            public void setSEX(String SEX) {
                this.SEX = SEX;
            }

            public String getHX_USERNAME() {
                return HX_USERNAME;
            }

            public void setHX_USERNAME(String HX_USERNAME) {
                this.HX_USERNAME = HX_USERNAME;
            }

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public String getFRIEND_ALIASNAME() {
                return FRIEND_ALIASNAME;
            }

            public void setFRIEND_ALIASNAME(String FRIEND_ALIASNAME) {
                this.FRIEND_ALIASNAME = FRIEND_ALIASNAME;
            }
        }
    }
}
