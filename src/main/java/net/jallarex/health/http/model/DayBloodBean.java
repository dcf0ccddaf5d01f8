/*
 * Holds one day's record list as mutable beans. The top level carries Result and three Strings,
 * Result pairs an OutFieldBean header with a two-level list of record rows, and each row mixes
 * String readings with two List<String> fields. A caller reads a row through
 * getResult().getOutTable().get(i).get(j). Accessors only store and return references; no reading
 * is parsed, converted or range-checked.
 */
package net.jallarex.health.http.model;

import java.util.List;

/**
 * desc: 当天的血糖、血压、心率、体重等记录
 */

public class DayBloodBean {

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
         * Two list levels, as in the other list beans; an empty outer list means no rows at all,
         * and get(0) then throws IndexOutOfBoundsException.
         */
        private List<List<OutTableBean>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<List<OutTableBean>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableBean>> OutTable) {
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
         * Record row; readings such as VALUE, HEARTRATE and WEIGHT are Strings, so a chart or
         * comparison must parse them, and a null or non-numeric entry fails at that parse.
         */
        public static class OutTableBean {

            /**
             * TYPE is a String stored as given; nothing checks it against the other fields, so a
             * row can carry any mix of filled and null readings.
             */
            private String TYPE;
            private String VALUE;
            private String DIETSITUATION;
            private String REMARK;
            private String MEDICATIONSITUATION;
            /**
             * HIGHESTHYPERTENSION and LOWESTHYPERTENSION are independent Strings; nothing checks
             * that one exceeds the other, and as text "90" compares greater than "120".
             */
            private String HIGHESTHYPERTENSION;
            private String LOWESTHYPERTENSION;
            private String HEARTRATE;
            private String WEIGHT;
            /**
             * DIETPIC and MEDICATIONPIC are lists of Strings that stay null until set, so callers
             * must null-check them before iterating.
             */
            private List<String> DIETPIC;
            private List<String> MEDICATIONPIC;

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

            public String getDIETSITUATION() {
                return DIETSITUATION;
            }

            public void setDIETSITUATION(String DIETSITUATION) {
                this.DIETSITUATION = DIETSITUATION;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }

            public String getMEDICATIONSITUATION() {
                return MEDICATIONSITUATION;
            }

            public void setMEDICATIONSITUATION(String MEDICATIONSITUATION) {
                this.MEDICATIONSITUATION = MEDICATIONSITUATION;
            }

            public String getHIGHESTHYPERTENSION() {
                return HIGHESTHYPERTENSION;
            }

            public void setHIGHESTHYPERTENSION(String HIGHESTHYPERTENSION) {
                this.HIGHESTHYPERTENSION = HIGHESTHYPERTENSION;
            }

            public String getLOWESTHYPERTENSION() {
                return LOWESTHYPERTENSION;
            }

            public void setLOWESTHYPERTENSION(String LOWESTHYPERTENSION) {
                this.LOWESTHYPERTENSION = LOWESTHYPERTENSION;
            }

            public String getHEARTRATE() {
                return HEARTRATE;
            }

            public void setHEARTRATE(String HEARTRATE) {
                this.HEARTRATE = HEARTRATE;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            /**
             * Returns the stored list itself: adding to it changes this row's contents, and an
             * unset list comes back as null, not as an empty list.
             */
            public List<String> getDIETPIC() {
                return DIETPIC;
            }

            public void setDIETPIC(List<String> DIETPIC) {
                this.DIETPIC = DIETPIC;
            }

            public List<String> getMEDICATIONPIC() {
                return MEDICATIONPIC;
            }

            /**
             * Stores the caller's list reference, so later changes the caller makes to that list
             * show up here too.
             */
            public void setMEDICATIONPIC(List<String> MEDICATIONPIC) {
                this.MEDICATIONPIC = MEDICATIONPIC;
            }
        }
    }
}
