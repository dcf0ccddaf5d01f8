/*
 * Holds a parsed news-list response with the same envelope shape as the other response beans: a
 * Tag, Message and Type around a Result made of a status block and rows. Tag is a String here.
 * Each row in the nested OutTable lists has an ID, TITLE, TYPE, a SPIC value and a URL, all
 * strings. Neither the class nor its nested classes implement Serializable, so none of them can be
 * passed where Java serialization is required.
 */
package net.jallarex.health.record.entity;

import java.util.List;

public class ExternalNewsBean {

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
         * A list of lists, so a row is reached through an outer index first, as in
         * getOutTable().get(0).get(i); it stays null when nothing sets it.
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
            /**
             * TOTAL is the only numeric field of the block, so a non-numeric value in the response
             * cannot be read into it.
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

        public static class OutTableBean {

            /**
             * Every row field is a String, ID included, so ids compare as text and any numeric use
             * needs the caller to parse them.
             */
            private String ID;
            private String TITLE;
            private String TYPE;
            private String SPIC;
            private String URL;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getSPIC() {
                return SPIC;
            }

            public void setSPIC(String SPIC) {
                this.SPIC = SPIC;
            }


        }
    }
}
