/*
 * Holds a month of readings for the calendar list: Result has an OutField status pair (RETVAL,
 * RETMSG) and an OutTable list with one OutTableBean per day. CalendarFragment1 receives this type
 * from STClient.getBloodlList and copies OutTable into its adapter list only when Tag equals "1".
 * It maps row index i to day (row count minus i). Each day row carries a randomnum count and a
 * result list of SugerBean readings indexed by slot.
 */
package net.jallarex.health.record.entity;

import java.util.List;

public class SugerMonthBean {

    private ResultBean Result;
    /**
     * Kept as text; the fragment's equals("1") check needs exactly the string "1", so any other
     * text leaves the list empty.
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

        public static class OutTableBean {

            private String date;
            /**
             * Checked by CalendarFragment1: a tap on the date cell opens the SugerListDialog for
             * that day only when this is nonzero, and it reads 0 when never set.
             */
            private int randomnum;
            /**
             * Indexed by slot in CalendarFragment1.showdialog, where slots 0, 2 and 4 are judged
             * with BloodUtils.isBeforeNormal and other slots with isAfterNormal.
             */
            private List<SugerBean> result;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<SugerBean> getResult() {
                return result;
            }

            public void setResult(List<SugerBean> result) {
                this.result = result;
            }

            public int getRandomnum() {
                return randomnum;
            }

            public void setRandomnum(int randomnum) {
                this.randomnum = randomnum;
            }

            public static class SugerBean {

                private String TYPE;
                private String VALUE;
                /**
                 * The chosen slot's REMARK is what showdialog hands to SugerLogDialog, and it
                 * becomes the text null when unset.
                 */
                private String REMARK;

                public String getTYPE() {
                    return TYPE;
                }

                public void setTYPE(String TYPE) {
                    this.TYPE = TYPE;
                }

                public String getVALUE() {
                    return VALUE;
                }

                public void setVALUE(String VALUE) {
                    this.VALUE = VALUE;
                }

                public String getREMARK() {
                    return REMARK;
                }

                public void setREMARK(String REMARK) {
                    this.REMARK = REMARK;
                }
            }


        }
    }
}
