/*
 * Holds one parsed response made of a status pair with an integer TOTAL, and a flat list of rows.
 * Each row describes one user entry with a count, a picture and praise fields. Callers go from
 * Result to OutField for the outcome and total, and from Result to OutTable for the rows. Each
 * getter in the chain can return null when nothing filled that level, apart from the int TOTAL.
 */
package net.jallarex.health.http.model;

import java.util.List;

public class StepBean {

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
        private List<OutTableBean> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<OutTableBean> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<OutTableBean> OutTable) {
            this.OutTable = OutTable;
        }

        public static class OutFieldBean {

            private String RETVAL;
            private String RETMSG;
            /**
             * TOTAL is a primitive int, so when nothing fills it getTOTAL() returns 0, which reads
             * the same as a real count of zero. Every other field here is null in that case.
             */
            private int TOTAL;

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

            public int getTOTAL() {
                return TOTAL;
            }

            public void setTOTAL(int TOTAL) {
                this.TOTAL = TOTAL;
            }
        }

        /**
         * All row values are strings, counts included, so sorting or summing steps needs parsing
         * first. As text, "900" sorts after "8000"; as numbers, it comes before.
         */
        public static class OutTableBean {

            private String username;
            private String id;
            private String userid;
            private String stepsnum;
            private String ACCOUNT;
            private String pic;
            private String praise;
            /**
             * praise and praisestatus are stored as text with no interpretation in this class. Any
             * meaning of their values is decided by the code that reads them.
             */
            private String praisestatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStepsnum() {
                return stepsnum;
            }

            public void setStepsnum(String stepsnum) {
                this.stepsnum = stepsnum;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            public String getPraisestatus() {
                return praisestatus;
            }

            public void setPraisestatus(String praisestatus) {
                this.praisestatus = praisestatus;
            }
        }
    }
}
