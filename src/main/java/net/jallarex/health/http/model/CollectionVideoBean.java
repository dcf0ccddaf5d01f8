/*
 * Holds the video-record list response in the shared wrapper layout: Result pairs an OutFieldBean
 * header with a two-level list of video rows. Each row carries only String properties, among them
 * two separate click counters, creator and updater fields with their times, and a pair of URL
 * fields. Rows are read as getResult().getOutTable().get(i).get(j), and each accessor reads or
 * writes exactly one field with no checks.
 */
package net.jallarex.health.http.model;

import java.util.List;

/**
 * desc: 视频记录列表
 */

public class CollectionVideoBean {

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
         * List of lists; the outer index picks a group and the inner one a row, and a null at
         * either level makes the chained read throw NullPointerException.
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
         * Video row; every property is a String, so numeric-looking values such as SORT and the
         * click counters arrive as text.
         */
        public static class OutTableBean {

            private String ID;
            private String TITLE;
            private String TYPE;
            private String PIC;
            private String RECOMMEND;
            /**
             * VURL and H5URL are independent String fields; setting one does not touch the other,
             * so a caller choosing between them must handle either being null.
             */
            private String VURL;
            private String CREATER;
            /**
             * CREATTIME and UPDATETIME are unparsed Strings, compared only as text unless the
             * caller converts them.
             */
            private String CREATTIME;
            private String UPDATER;
            private String UPDATETIME;
            private String DOCTORID;
            /**
             * CLICKNUM and REALCLICKNUM are stored separately and no method relates them, so any
             * difference between the two is kept exactly as set.
             */
            private String CLICKNUM;
            private String REALCLICKNUM;
            /**
             * SORT as text orders by characters, so "10" comes before "9" unless the caller parses
             * it.
             */
            private String SORT;
            private String SKETCH;
            /**
             * ISMAIN, MAINID and ISVIP are Strings; nothing ties MAINID to ISMAIN, so any
             * consistency between them is left to whoever sets them.
             */
            private String ISMAIN;
            private String MAINID;
            private String ISVIP;
            private String H5URL;

            public String getH5URL() {
                return H5URL;
            }

            /**
             * The parameter differs from the field only by case (h5URL versus H5URL), so the bare
             * assignment writes the field without this; renaming the parameter to H5URL would make
             * the line assign the parameter to itself.
             */
            public void setH5URL(String h5URL) {
                H5URL = h5URL;
            }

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

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public String getRECOMMEND() {
                return RECOMMEND;
            }

            public void setRECOMMEND(String RECOMMEND) {
                this.RECOMMEND = RECOMMEND;
            }

            public String getVURL() {
                return VURL;
            }

            public void setVURL(String VURL) {
                this.VURL = VURL;
            }

            public String getCREATER() {
                return CREATER;
            }

            public void setCREATER(String CREATER) {
                this.CREATER = CREATER;
            }

            public String getCREATTIME() {
                return CREATTIME;
            }

            public void setCREATTIME(String CREATTIME) {
                this.CREATTIME = CREATTIME;
            }

            public String getUPDATER() {
                return UPDATER;
            }

            public void setUPDATER(String UPDATER) {
                this.UPDATER = UPDATER;
            }

            public String getUPDATETIME() {
                return UPDATETIME;
            }

            public void setUPDATETIME(String UPDATETIME) {
                this.UPDATETIME = UPDATETIME;
            }

            public String getDOCTORID() {
                return DOCTORID;
            }

            public void setDOCTORID(String DOCTORID) {
                this.DOCTORID = DOCTORID;
            }

            public String getCLICKNUM() {
                return CLICKNUM;
            }

            public void setCLICKNUM(String CLICKNUM) {
                this.CLICKNUM = CLICKNUM;
            }

            public String getREALCLICKNUM() {
                return REALCLICKNUM;
            }

            public void setREALCLICKNUM(String REALCLICKNUM) {
                this.REALCLICKNUM = REALCLICKNUM;
            }

            public String getSORT() {
                return SORT;
            }

            public void setSORT(String SORT) {
                this.SORT = SORT;
            }

            public String getSKETCH() {
                return SKETCH;
            }

            public void setSKETCH(String SKETCH) {
                this.SKETCH = SKETCH;
            }

            public String getISMAIN() {
                return ISMAIN;
            }

            public void setISMAIN(String ISMAIN) {
                this.ISMAIN = ISMAIN;
            }

            public String getMAINID() {
                return MAINID;
            }

            public void setMAINID(String MAINID) {
                this.MAINID = MAINID;
            }

            public String getISVIP() {
                return ISVIP;
            }

            /**
             * Final setter; it stores the reference passed in, null included.
             */
            public void setISVIP(String ISVIP) {
                this.ISVIP = ISVIP;
            }
        }
    }
}
