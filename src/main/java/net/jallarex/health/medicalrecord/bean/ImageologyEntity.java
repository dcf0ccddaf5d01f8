/*
 * Holds an imaging-examination wrapper behind getters and setters: Tag, Message and Type strings,
 * and a Result with OutField and a flat list of entries, each with a date, a name and a grid of
 * detail strings. Every setter stores the given reference as is and every getter returns that same
 * reference, so a list read from the bean is the bean's own and edits to it show up in the bean.
 * No method checks for null, and unset fields read back as null.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

/**
 * 影像学检查
 */

public class ImageologyEntity {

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
         * A flat list: one index reaches an entry, unlike the list-of-lists tables in the
         * public-field beans.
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

        public static class OutFieldEntity {

            private String RETMSG;
            private String RETVAL;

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

            private String date;
            private String name;
            /**
             * Detail is a list of lists of strings, so one value takes two indexes, as in
             * getDetail().get(0).get(1); the inner lists may differ in length, since nothing here
             * checks them.
             */
            private List<List<String>> detail;

            public void setDate(String date) {
                this.date = date;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDetail(List<List<String>> detail) {
                this.detail = detail;
            }

            public String getDate() {
                return date;
            }

            public String getName() {
                return name;
            }

            public List<List<String>> getDetail() {
                return detail;
            }
        }
    }
}
