/*
 * Mirrors a layered service reply: top-level Tag, Message and Type strings, and a Result holding a
 * status pair in OutField and a list of name and picture rows in OutTable. Every class here only
 * stores and returns values, so a part missing from the input stays null, and a caller must check
 * each level before reading a row.
 */
package net.jallarex.health.wiki.bean;

import java.util.List;

public class DrugImgEntity {

    private ResultBean Result;
    /**
     * Tag is a String here, unlike the int Tag of WikiTypeBean, so callers compare it as text.
     */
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
        private List<OutTableBean> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<OutTableBean> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<OutTableBean> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * RETVAL and RETMSG are kept as raw strings, and nothing here interprets the status they
         * carry.
         */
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
         * One row of OutTable; getName and setName read and write the field p_name, so the
         * accessor name differs from the stored field name.
         */
        public static class OutTableBean {

            private String p_name;
            private String picture;

            public String getName() {
                return p_name;
            }

            public void setName(String name) {
                this.p_name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
