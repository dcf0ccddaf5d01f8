/*
 * Holds a video list response: Tag, Message and Type strings plus a Result. That Result's OutField
 * adds a TOTAL string to RETVAL and RETMSG, and its OutTable is a list of lists of OutTableBean
 * rows. Each row is a plain set of String and Object fields with matching getters and setters and
 * no logic. Any parsing of counts, flags, links or times is therefore left to callers. Of the four
 * classes here, only the row class implements Serializable.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.entity;

import java.io.Serializable;
import java.util.List;

public class VideoEntity {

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

    /**
     * Result body: OutField holds the status and total, and OutTable holds the rows grouped into
     * inner lists.
     */
    public static class ResultBean {

        private OutFieldBean OutField;
        /**
         * Two list levels mean a row takes two indexes to reach: getOutTable().get(0).get(2) is
         * the third row of the first group. Either level may be null or empty, since nothing here
         * fills them.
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

        /**
         * Status block that, unlike the other response classes, also carries TOTAL.
         */
        public static class OutFieldBean {

            private String RETVAL;
            private String RETMSG;
            /**
             * TOTAL is text, not a number, so callers must parse it and handle null or non-numeric
             * values themselves.
             */
            private String TOTAL;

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

            public String getTOTAL() {
                return TOTAL;
            }

            public void setTOTAL(String TOTAL) {
                this.TOTAL = TOTAL;
            }
        }

        /**
         * Implements Serializable so a single row can be written with Java serialization. Its
         * enclosing classes do not implement Serializable, so they cannot be written the same way.
         * The Object fields must hold serializable values at that time, or writing the row fails.
         */
        public static class OutTableBean implements Serializable {

            private String ID;
            private String TITLE;
            private String TYPE;
            private String PIC;
            /**
             * RECOMMEND, like TYPE, is held as raw text; the class attaches no meaning to its
             * values.
             */
            private String RECOMMEND;
            /**
             * VURL, PIC and H5URL are stored exactly as set, with no check that they hold valid
             * links.
             */
            private String VURL;
            private String CREATER;
            private String CREATTIME;
            /**
             * UPDATER, UPDATETIME, SKETCH and USERNAME are typed Object, so their getters return
             * whatever was set, and callers must check the runtime type before use.
             */
            private Object UPDATER;
            private Object UPDATETIME;
            private String DOCTORID;
            /**
             * CLICKNUM, COLLECTNUM and VIDEONUM are counts held as strings; arithmetic on them
             * needs parsing first, for example "12" to 12.
             */
            private String CLICKNUM;
            private Object SKETCH;
            private Object USERNAME;
            /**
             * COLLECTSTATUS is a raw string; any comparison against it has to be done on text.
             */
            private String COLLECTSTATUS;
            private String COLLECTNUM;
            private String H5URL;
            private String VIDEONUM;
            /**
             * ISVIP is a String, not a boolean, so tests on it compare text rather than a true or
             * false value.
             */
            private String ISVIP;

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

            /**
             * Returns Object, so a caller expecting text must check or cast the value itself.
             */
            public Object getUPDATER() {
                return UPDATER;
            }

            public void setUPDATER(Object UPDATER) {
                this.UPDATER = UPDATER;
            }

            /**
             * The update time is returned as an untyped Object, unlike CREATTIME, which is always
             * typed String.
             */
            public Object getUPDATETIME() {
                return UPDATETIME;
            }

            public void setUPDATETIME(Object UPDATETIME) {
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

            public Object getSKETCH() {
                return SKETCH;
            }

            public void setSKETCH(Object SKETCH) {
                this.SKETCH = SKETCH;
            }

            public Object getUSERNAME() {
                return USERNAME;
            }

            public void setUSERNAME(Object USERNAME) {
                this.USERNAME = USERNAME;
            }

            public String getCOLLECTSTATUS() {
                return COLLECTSTATUS;
            }

            public void setCOLLECTSTATUS(String COLLECTSTATUS) {
                this.COLLECTSTATUS = COLLECTSTATUS;
            }

            public String getCOLLECTNUM() {
                return COLLECTNUM;
            }

            public void setCOLLECTNUM(String COLLECTNUM) {
                this.COLLECTNUM = COLLECTNUM;
            }

            public String getH5URL() {
                return H5URL;
            }

            public void setH5URL(String H5URL) {
                this.H5URL = H5URL;
            }

            public String getVIDEONUM() {
                return VIDEONUM;
            }

            public void setVIDEONUM(String VIDEONUM) {
                this.VIDEONUM = VIDEONUM;
            }

            /**
             * Returns ISVIP exactly as set, including null when the field was never filled.
             */
            public String getISVIP() {
                return ISVIP;
            }

            public void setISVIP(String ISVIP) {
                this.ISVIP = ISVIP;
            }
        }
    }
}
