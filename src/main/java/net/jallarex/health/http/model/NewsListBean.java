/*
 * Wraps a news and video listing response. Result pairs an OutFieldBean with a two-level list of
 * OutTableBean items, and each item holds text, URL, picture, count and status fields, all as
 * Strings. Each item is Serializable, so it can go through Java serialization as one object. Each
 * item is also a MultiItemEntity, so a com.chad.library multi-type adapter can choose a layout
 * from getItemType. That choice depends only on NEWSORVIDEO; every other field is stored and
 * returned as set.
 */
package net.jallarex.health.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class NewsListBean {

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
         * Items sit one level down, as getOutTable().get(i).get(j). An empty outer list makes
         * get(0) throw IndexOutOfBoundsException.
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
         * No serialVersionUID is declared, so the JVM derives one from the fields. Adding or
         * renaming a field makes items serialized before the change fail to read with
         * InvalidClassException.
         */
        public static class OutTableBean implements Serializable,MultiItemEntity{

            private String ID;
            private String URL;
            private String TYPE;
            private String TITLE;
            private String SPIC;
            private String QUIZID;
            private String SKETCH;
            /**
             * CREATTIME is kept as a String with no parsing, spelled as declared.
             */
            private String CREATTIME;
            private String BEVELPIC;
            /**
             * CLICKNUM, COLLECTNUM and PRAISENUM are Strings, so incrementing one means parsing,
             * adding and formatting back, for example "41" becoming "42". Integer.parseInt throws
             * NumberFormatException on null or non-digit text.
             */
            private String CLICKNUM;
            private String COLLECTNUM;
            /**
             * COLLECTSTATUS and PRAISESTATUS are Strings too, and no accessor here interprets
             * their values.
             */
            private String COLLECTSTATUS;
            /**
             * This is the only field getItemType reads, so setting it again changes what the next
             * getItemType call returns.
             */
            private String NEWSORVIDEO;
            private String PRAISENUM;
            private String PRAISESTATUS;
            /**
             * VURL is separate from URL, and getItemType looks at neither, so an item with a VURL
             * but a NEWSORVIDEO other than "1" still gets type 0.
             */
            private String VURL;

            public String getVURL() {
                return VURL;
            }

            public void setVURL(String VURL) {
                this.VURL = VURL;
            }

            public String getPRAISENUM() {
                return PRAISENUM;
            }

            public void setPRAISENUM(String PRAISENUM) {
                this.PRAISENUM = PRAISENUM;
            }

            public String getPRAISESTATUS() {
                return PRAISESTATUS;
            }

            public void setPRAISESTATUS(String PRAISESTATUS) {
                this.PRAISESTATUS = PRAISESTATUS;
            }

            public String getNEWSORVIDEO() {
                return NEWSORVIDEO;
            }

            public void setNEWSORVIDEO(String NEWSORVIDEO) {
                this.NEWSORVIDEO = NEWSORVIDEO;
            }

            public String getBEVELPIC() {
                return BEVELPIC;
            }

            public void setBEVELPIC(String BEVELPIC) {
                this.BEVELPIC = BEVELPIC;
            }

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

            public String getQUIZID() {
                return QUIZID;
            }

            public void setQUIZID(String QUIZID) {
                this.QUIZID = QUIZID;
            }

            public String getSKETCH() {
                return SKETCH;
            }

            public void setSKETCH(String SKETCH) {
                this.SKETCH = SKETCH;
            }

            public String getCREATTIME() {
                return CREATTIME;
            }

            public void setCREATTIME(String CREATTIME) {
                this.CREATTIME = CREATTIME;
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

            public String getCOLLECTSTATUS() {
                return COLLECTSTATUS;
            }

            public void setCOLLECTSTATUS(String COLLECTSTATUS) {
                this.COLLECTSTATUS = COLLECTSTATUS;
            }

            // "1" marks a video item, anything else is shown as news
            @Override
            public int getItemType() {
                // equals is called on the literal, so a null NEWSORVIDEO gets type 0, like
                // the literal-first checks in
                // MedicalDataBean.ListBean. Matching is exact, so " 1" or "01" gets type 0.
                if("0".equals(getNEWSORVIDEO()))return  0;
                else if("1".equals(getNEWSORVIDEO()))return 1;
                // Values such as "2" or "" end here, so the method only ever returns 0 or 1.
                return 0;
            }
        }
    }
}
