/*
 * Holds a response of Result, Tag, Message and Type, where Result carries an OutField status pair
 * (RETVAL, RETMSG) and an OutTable list of named groups, each with a DETAIL list. The outer class
 * and each nested class implement Serializable. Every member is a plain field whose setter and
 * getter store and return the value as given.
 */
package net.jallarex.health.record.entity;

import java.io.Serializable;
import java.util.List;

public class NoteEntity implements Serializable {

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

    public static class ResultEntity implements Serializable {

        private OutFieldEntity OutField;
        /**
         * Null until setOutTable runs; the list passed in is kept as the same reference, not
         * copied.
         */
        private List<OutTableEntity> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(List<OutTableEntity> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<OutTableEntity> getOutTable() {
            return OutTable;
        }

        public static class OutFieldEntity implements Serializable {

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

        public static class OutTableEntity implements Serializable {

            private String NAME;
            /**
             * Declared as List<?>, so elements read back as Object and nothing but null can be
             * added through this type; the element type depends on whatever code fills it.
             */
            private List<?> DETAIL;

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public void setDETAIL(List<?> DETAIL) {
                this.DETAIL = DETAIL;
            }

            public String getNAME() {
                return NAME;
            }

            public List<?> getDETAIL() {
                return DETAIL;
            }
        }
    }
}
