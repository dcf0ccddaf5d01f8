/*
 * Models a response whose result lists named groups: Type, Message, Tag and a ResultEntity holding
 * an OutField status pair and OutTable rows. Each row has a NAME and a DETAIL list whose element
 * type is left open, so readers must check what each element is. All levels are Serializable with
 * unchecked accessors.
 */
package net.jallarex.health.bloodsugar.entity;

import java.io.Serializable;
import java.util.List;

public class NoteEntity implements Serializable {

    private ResultEntity Result;
    private String Type;
    private String Message;
    private String Tag;

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag){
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

    public String getTag(){
        return Tag;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    public static class ResultEntity implements Serializable{

        private OutFieldEntity OutField;
        /**
         * May be null or empty; nothing here guards either case.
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

        public static class OutFieldEntity implements Serializable{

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

        public static class OutTableEntity implements Serializable{

            private String NAME;
            /**
             * Declared List<?>, so elements come out as Object and nothing but null can be added
             * through this reference; a typed list is built elsewhere and passed to setDETAIL.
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

            /**
             * Returns the stored list itself, so removals or clears a caller makes show in this
             * object too.
             */
            public List<?> getDETAIL() {
                return DETAIL;
            }
        }
    }
}
