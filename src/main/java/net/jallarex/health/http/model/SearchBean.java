/*
 * Holds one parsed search response: a status pair in OutField and result rows in OutTable, grouped
 * as a list of lists. Each row reports its own view type through getItemType, which lets a
 * multi-type list adapter pick a layout per row from the TYPE text alone. Callers go from Result
 * to OutField or OutTable, checking each level for null.
 */
package net.jallarex.health.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchBean {

    /**
     * Capitalized names are kept as written, since a mapper that binds by name fills each field
     * only from a key with identical spelling.
     */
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

    public static class ResultEntity {

        private OutFieldEntity OutField;
        /**
         * The outer list groups rows and each inner list holds the rows of one group. Two groups
         * of three rows give getOutTable().size() == 2 and six rows in total.
         */
        private List<List<OutTableEntity>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }

        public static class OutFieldEntity {

            /**
             * RETVAL and RETMSG are kept as raw text with no check or conversion here, so callers
             * compare the strings themselves.
             */
            private String RETVAL;
            private String RETMSG;

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }
        }

        /**
         * Implementing MultiItemEntity lets a multi-item adapter from that library ask each row
         * for its layout type through getItemType.
         */
        public static class OutTableEntity implements MultiItemEntity {

            private String ID;
            private String TITLE;
            private String PIC;
            private String SPIC;
            private String CREATTIME;
            private String VURL;
            private String TYPE;
            private String SKETCH;
            private String URL;

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public void setSPIC(String SPIC) {
                this.SPIC = SPIC;
            }

            public void setCREATTIME(String CREATTIME) {
                this.CREATTIME = CREATTIME;
            }

            public void setVURL(String VURL) {
                this.VURL = VURL;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public void setSKETCH(String SKETCH) {
                this.SKETCH = SKETCH;
            }

            public String getID() {
                return ID;
            }

            public String getTITLE() {
                return TITLE;
            }

            public String getPIC() {
                return PIC;
            }

            public String getSPIC() {
                return SPIC;
            }

            public String getCREATTIME() {
                return CREATTIME;
            }

            public String getVURL() {
                return VURL;
            }

            public String getTYPE() {
                return TYPE;
            }

            public String getSKETCH() {
                return SKETCH;
            }

            // view type: 0 news (default), 1 video, 2 drugs
            @Override
            public int getItemType() {
                // Calling equals on the constant keeps a null TYPE from throwing. Matching is
                // case-sensitive, so "Video" falls through to 0. Examples: "video" gives 1,
                // "drugs" gives 2, and null or "audio" gives 0.
                if ("video".equals(getTYPE())){
                    return 1;
                }else if ("news".equals(getTYPE())){
                    return 0;
                }else if ("drugs".equals(getTYPE())){
                    return 2;
                }
                // Every TYPE outside the three known strings lands here, so news rows and unknown
                // types share one view type.
                return 0;
            }
        }
    }
}
