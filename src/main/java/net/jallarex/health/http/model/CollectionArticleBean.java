/*
 * Holds a collected-article list response. A top-level wrapper carries Result and three Strings, a
 * ResultBean joins an OutFieldBean header to a two-level list of article rows, and the row type is
 * made only of String properties. A caller walks getResult(), getOutTable(), an outer index, an
 * inner index and then a row getter, so the first article's TITLE is
 * getResult().getOutTable().get(0).get(0).getTITLE(). Each accessor stores or returns one
 * reference and does nothing else.
 */
package net.jallarex.health.http.model;

import java.util.List;

/**
 * desc: 收藏文章
 */

public class CollectionArticleBean {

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
         * Outer list of inner row lists; flattening it for display means iterating both levels,
         * and either level may be empty, or null if set that way.
         */
        private List<List<OutTableBean>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        /**
         * Returns the stored list, not a copy, so edits made by a caller change this bean.
         */
        public List<List<OutTableBean>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableBean>> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * Header with two Strings and no TOTAL field as in ActivityBean, so the only count this
         * bean offers is the sizes of the lists.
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

        /**
         * Article row; CLICKNUM and COLLECTNUM are held as text, so incrementing or comparing them
         * requires parsing and care with null.
         */
        public static class OutTableBean {

            private String ID;
            private String TITLE;
            private String SKETCH;
            /**
             * CREATETIME is a String that nothing parses, so any date handling falls to the
             * caller.
             */
            private String CREATETIME;
            private String TYPE;
            private String URL;
            private String CLICKNUM;
            private String COLLECTNUM;
            /**
             * PIC and SPIC are separate String fields set independently; one may be null while the
             * other is set.
             */
            private String PIC;
            private String SPIC;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getSKETCH() {
                return SKETCH;
            }

            public void setSKETCH(String SKETCH) {
                this.SKETCH = SKETCH;
            }

            public String getCREATETIME() {
                return CREATETIME;
            }

            public void setCREATETIME(String CREATETIME) {
                this.CREATETIME = CREATETIME;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public String getCLICKNUM() {
                return CLICKNUM;
            }

            public void setCLICKNUM(String CLICKNUM) {
                this.CLICKNUM = CLICKNUM;
            }

            public String getCOLLECTNUM() {
                return COLLECTNUM;
            }

            public void setCOLLECTNUM(String COLLECTNUM) {
                this.COLLECTNUM = COLLECTNUM;
            }

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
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
