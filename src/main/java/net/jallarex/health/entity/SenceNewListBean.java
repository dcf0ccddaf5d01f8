/*
 * Holds a list result in the shared envelope shape: Tag, Message and Type strings beside a
 * ResultEntity. The ResultEntity pairs one OutFieldEntity status record with OutTable, a list of
 * lists of OutTableEntity rows. Each row carries eleven string fields, among them ID, QUIZID,
 * TITLE, URL and the counters CLICKNUM and COLLECTNUM. Accessors here list the getter before the
 * setter but otherwise only return or store. Reading a row means walking getResult(),
 * getOutTable() and an inner list, guarding each step against null.
 */
package net.jallarex.health.entity;

import java.util.List;

public class SenceNewListBean {

    private ResultEntity Result;
    private String Tag;
    private String Message;
    private String Type;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public static class ResultEntity {

        /**
         * A single status record for the whole response, separate from the rows in OutTable.
         */
        private OutFieldEntity OutField;

        /**
         * This is two levels of lists. getOutTable returns the stored object itself, not a copy,
         * so changing it changes this bean.
         */
        private List<List<OutTableEntity>> OutTable;

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * Holds RETVAL and RETMSG as plain strings. This class gives them no meaning, so the
         * caller decides what a given RETVAL means.
         */
        public static class OutFieldEntity {
            private String RETVAL;
            private String RETMSG;

            public String getRETMSG() {
                return RETMSG;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }
        }

        /**
         * All eleven fields are strings with no defaults, so each is null until its setter is
         * called.
         */
        public static class OutTableEntity {
            private String CREATTIME;
            private String ID;
            private String SKETCH;
            private String QUIZID;
            private String SPIC;
            private String TITLE;
            private String TYPE;
            /**
             * CLICKNUM and COLLECTNUM are stored as text, not numbers. Code that counts or sorts
             * by them must parse them and handle null or non-numeric text itself.
             */
            private String CLICKNUM;
            private String URL;
            private String COLLECTNUM;
            /**
             * Also unparsed text. No value of it is checked or mapped here.
             */
            private String COLLECTSTATUS;

            public String getCREATTIME() {
                return CREATTIME;
            }

            public void setCREATTIME(String CREATTIME) {
                this.CREATTIME = CREATTIME;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getSKETCH() {
                return SKETCH;
            }

            public void setSKETCH(String SKETCH) {
                this.SKETCH = SKETCH;
            }

            public String getQUIZID() {
                return QUIZID;
            }

            public void setQUIZID(String QUIZID) {
                this.QUIZID = QUIZID;
            }

            public String getSPIC() {
                return SPIC;
            }

            public void setSPIC(String SPIC) {
                this.SPIC = SPIC;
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

            public String getCLICKNUM() {
                return CLICKNUM;
            }

            public void setCLICKNUM(String CLICKNUM) {
                this.CLICKNUM = CLICKNUM;
            }

            public String getURL() {
                return URL;
            }

            public void setURL(String URL) {
                this.URL = URL;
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
        }
    }
}
