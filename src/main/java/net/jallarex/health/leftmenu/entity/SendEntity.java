/*
 * Holds a reply envelope as plain mutable properties: a Result plus the Tag, Message and Type
 * strings, where the Result nests an OutField record and an OutTable slot. Nothing is validated or
 * defaulted, so every getter returns null until its setter has run. Callers reach the innermost
 * strings through getResult().getOutField() and must guard against null at each step.
 */
package net.jallarex.health.leftmenu.entity;

public class SendEntity {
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
         * Typed as Object, so any value can be stored and callers must cast or inspect it
         * themselves; StartPhotoBean and UserBean give the same slot a nested list type instead.
         */
        private Object OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public Object getOutTable() {
            return OutTable;
        }

        public void setOutTable(Object OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * Holds three strings, while the OutField types in StartPhotoBean and UserBean keep only
         * RETVAL and RETMSG, without SEESSIONID.
         */
        public static class OutFieldBean {
            private String RETVAL;
            private String RETMSG;
            private String SEESSIONID;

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

            public String getSEESSIONID() {
                return SEESSIONID;
            }

            public void setSEESSIONID(String SEESSIONID) {
                this.SEESSIONID = SEESSIONID;
            }
        }
    }
}
