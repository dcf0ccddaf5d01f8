/*
 * Models a response whose Result holds an OutField status and an OutTable that is a list of lists
 * of rows, so one row is reached as getOutTable().get(i).get(j). Each row describes one item with
 * an id, title, type, picture, recommend flag, a VURL, creator and creation time, updater fields
 * and a doctor id. Most row fields are strings, but UPDATER and UPDATETIME are plain Object, so
 * they keep whatever value is set, null included.
 */
package net.jallarex.health.scene.entity;

import java.util.List;

/**
 * Unlike LiveEntity this class does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
public class VedioEntity {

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
         * Two levels of lists, an outer list of groups that each hold an inner list of rows;
         * either level may be null or empty, so check both before indexing.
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
         * Has the same shape as the OutFieldEntity in ReportEntity and VipAdsEntity, but is a
         * distinct nested type.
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

        public static class OutTableEntity {

            private String ID;
            private String TITLE;
            private String TYPE;
            private String PIC;
            /**
             * RECOMMEND is a string, not a boolean, so any flag value has to be compared as text.
             */
            private String RECOMMEND;
            private String VURL;
            private String CREATER;
            /**
             * CREATTIME is kept as text and is never parsed here.
             */
            private String CREATTIME;
            /**
             * Declared as Object, so callers must check the runtime type before casting; a cast to
             * the wrong type throws ClassCastException.
             */
            private Object UPDATER;
            private Object UPDATETIME;
            private String DOCTORID;

            /**
             * The setters accept any value, null included, without validation.
             */
            public void setID(String ID) {
                this.ID = ID;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public void setRECOMMEND(String RECOMMEND) {
                this.RECOMMEND = RECOMMEND;
            }

            public void setVURL(String VURL) {
                this.VURL = VURL;
            }

            public void setCREATER(String CREATER) {
                this.CREATER = CREATER;
            }

            public void setCREATTIME(String CREATTIME) {
                this.CREATTIME = CREATTIME;
            }

            public void setUPDATER(Object UPDATER) {
                this.UPDATER = UPDATER;
            }

            public void setUPDATETIME(Object UPDATETIME) {
                this.UPDATETIME = UPDATETIME;
            }

            public void setDOCTORID(String DOCTORID) {
                this.DOCTORID = DOCTORID;
            }

            public String getID() {
                return ID;
            }

            public String getTITLE() {
                return TITLE;
            }

            public String getTYPE() {
                return TYPE;
            }

            public String getPIC() {
                return PIC;
            }

            public String getRECOMMEND() {
                return RECOMMEND;
            }

            public String getVURL() {
                return VURL;
            }

            public String getCREATER() {
                return CREATER;
            }

            public String getCREATTIME() {
                return CREATTIME;
            }

            public Object getUPDATER() {
                return UPDATER;
            }

            public Object getUPDATETIME() {
                return UPDATETIME;
            }

            public String getDOCTORID() {
                return DOCTORID;
            }
        }
    }
}
