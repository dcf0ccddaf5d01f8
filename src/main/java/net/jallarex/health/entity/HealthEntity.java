/*
 * Holds a nested response whose Result carries an OutField status pair and an OutTable of lists of
 * rows. Each row holds id, pic, title, stitle, sketch, date, click and collect counts, type, url,
 * url2 and a collect status. All accessors only store and return values: unset String fields read
 * as null, while collectnum, being an int, reads as 0.
 */
package net.jallarex.health.entity;

import java.util.List;

public class HealthEntity {

    private ResultEntity Result;
    private String Tag;
    private String Message;
    private String Type;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getMessage() {
        return Message;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public String getTag() {
        return Tag;
    }

    public String getType() {
        return Type;
    }

    public static class ResultEntity {
        private OutFieldEntity OutField;
        /**
         * OutTable is a list of lists, so one row is reached with two indices, such as
         * getOutTable().get(i).get(j), and the outer or inner lists may be empty or null depending
         * on what was set.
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

            private String RETMSG;
            private String RETVAL;

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }
        }

        /**
         * The setters come before the field declarations, but Java resolves fields regardless of
         * their order within a class, so this layout has no effect on behavior.
         */
        public static class OutTableEntity {
            public void setId(String id) {
                this.id = id;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSketch(String sketch) {
                this.sketch = sketch;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setClicknum(String clicknum) {
                this.clicknum = clicknum;
            }

            /**
             * collectnum is an int while clicknum is a String, so the collect count needs no
             * parsing but cannot express a missing value: if it was never set it reads 0, which
             * looks the same as a real zero. clicknum needs Integer.parseInt, so "15" gives 15,
             * and an empty string or null throws.
             */
            public void setCollectnum(int collectnum) {
                this.collectnum = collectnum;
            }

            public void setStitle(String stitle) {
                this.stitle = stitle;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            private String id;
            private String pic;
            private String title;
            private String stitle;
            private String sketch;
            private String date;
            private String clicknum;
            private int collectnum;
            private String type;
            private String url;
            /**
             * url2 is a separate field from url, and neither is derived from the other or used as
             * a fallback for it.
             */
            private String url2;
            /**
             * collectstatus is a String flag, not a boolean, so callers compare it against values
             * this class does not define, and it is null until set.
             */
            private String collectstatus;

            public String getCollectstatus() {
                return collectstatus;
            }

            public void setCollectstatus(String collectstatus) {
                this.collectstatus = collectstatus;
            }



            public String getUrl2() {
                return url2;
            }

            public void setUrl2(String url2) {
                this.url2 = url2;
            }

            public String getClicknum() {
                return clicknum;
            }

            public int getCollectnum() {
                return collectnum;
            }

            public String getDate() {
                return date;
            }

            public String getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public String getSketch() {
                return sketch;
            }

            public String getStitle() {
                return stitle;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
