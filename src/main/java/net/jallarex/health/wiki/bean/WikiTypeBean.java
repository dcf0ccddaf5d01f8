/*
 * Mirrors a layered service reply with the same Result, OutField and OutTable nesting as
 * DrugImgEntity, but with an int Tag and rows that pair a PARAMNAME with an ID. All classes only
 * store and return values, so any level absent from the input stays null (or 0 for Tag), and a
 * caller walking from Result to OutTable to a row must check each step.
 */
package net.jallarex.health.wiki.bean;

import java.util.List;

public class WikiTypeBean {

    private ResultBean Result;
    /**
     * Held as an int, so an absent value reads as 0 rather than null, unlike the String Tag in
     * DrugImgEntity.
     */
    private int Tag;
    private String Message;
    private String Type;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int Tag) {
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
         * One row of OutTable; ID is stored as a String, so a caller needs an explicit parse for
         * numeric comparisons.
         */
        public static class OutTableBean {

            private String PARAMNAME;
            private String ID;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getPARAMNAME() {
                return PARAMNAME;
            }

            public void setPARAMNAME(String PARAMNAME) {
                this.PARAMNAME = PARAMNAME;
            }
        }
    }
}
