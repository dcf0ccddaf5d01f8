/*
 * Holds a search result in the shared envelope shape: Tag, Message and Type strings beside a
 * ResultEntity. The ResultEntity pairs one OutFieldEntity status record with OutTable, a list of
 * lists of OutTableEntity rows. Each row describes one item through string fields ID, TITLE, PIC,
 * SPIC, CREATTIME, VURL, TYPE, SKETCH and URL. Nothing is computed or checked: setters store and
 * getters return. Any field never set stays null, so a reader walks getResult(), getOutTable() and
 * each inner list, checking for null at every level.
 */
package net.jallarex.health.entity;

import java.util.List;

public class SearchEntity {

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
         * The getter and setter pass this same nested list object in and out. A list built by the
         * caller becomes this bean's state, and later edits to it show here.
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

        /**
         * RETVAL and RETMSG are kept as raw strings and are not interpreted by this class. Any
         * test of a return value is left to the code that reads them.
         */
        public static class OutFieldEntity {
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
         * All nine fields are strings, CREATTIME included. Any date or number in them must be
         * parsed by the reader, and each one is null until its setter runs.
         */
        public static class OutTableEntity {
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
        }
    }
}
