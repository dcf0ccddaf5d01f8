/*
 * Holds a parsed diet-plan response: a Tag, Message and Type envelope around a Result that pairs a
 * status block with nested lists of plan rows. Each row has an ID, a FOOD_PLAN text, a HOT value
 * and three pairs of picture and detail strings, prefixed M, L and E. The status block here has
 * only RETVAL and RETMSG, with no TOTAL, unlike the medicine and news beans. All values are
 * strings, so any numeric or image handling is left to the caller.
 */
package net.jallarex.health.record.entity;

import java.util.List;

/**
 * @Describe 饮食方案的bean
 */

public class FoodSchemeBean {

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
         * Rows are reached through an outer index and then an inner one, e.g.
         * getOutTable().get(0).get(2) is the third row of the first block.
         */
        private List<List<OutTableBean>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        /**
         * The parameter name is lower-case, so the plain assignment reaches the capitalized field
         * without this.
         */
        public void setOutField(OutFieldBean outField) {
            OutField = outField;
        }

        public List<List<OutTableBean>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableBean>> outTable) {
            OutTable = outTable;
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

            private String ID;
            private String FOOD_PLAN;
            private String MPIC;
            /**
             * Each picture field goes with the detail field of the same prefix, MPIC with MDETAIL,
             * LPIC with LDETAIL and EPIC with EDETAIL; nothing in the class ties them together, so
             * a caller must keep each pair in step.
             */
            private String MDETAIL;
            private String LPIC;
            private String LDETAIL;
            private String EPIC;
            private String EDETAIL;
            /**
             * HOT is a String like the other fields, so any numeric use needs parsing by the
             * caller.
             */
            private String HOT;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getHOT() {
                return HOT;
            }

            public void setHOT(String HOT) {
                this.HOT = HOT;
            }

            public String getMPIC() {
                return MPIC;
            }

            public void setMPIC(String MPIC) {
                this.MPIC = MPIC;
            }

            public String getLPIC() {
                return LPIC;
            }

            public void setLPIC(String LPIC) {
                this.LPIC = LPIC;
            }

            public String getEPIC() {
                return EPIC;
            }

            public void setEPIC(String EPIC) {
                this.EPIC = EPIC;
            }

            public String getMDETAIL() {
                return MDETAIL;
            }

            public void setMDETAIL(String MDETAIL) {
                this.MDETAIL = MDETAIL;
            }

            public String getLDETAIL() {
                return LDETAIL;
            }

            public void setLDETAIL(String LDETAIL) {
                this.LDETAIL = LDETAIL;
            }

            public String getEDETAIL() {
                return EDETAIL;
            }

            public void setEDETAIL(String EDETAIL) {
                this.EDETAIL = EDETAIL;
            }

            public String getFOOD_PLAN() {
                return FOOD_PLAN;
            }

            public void setFOOD_PLAN(String FOOD_PLAN) {
                this.FOOD_PLAN = FOOD_PLAN;
            }
        }
    }
}
