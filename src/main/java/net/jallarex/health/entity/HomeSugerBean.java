/*
 * Holds a parsed response in nested plain objects: a top level with Message, Tag, Type and a
 * Result, whose Result carries an OutField status pair and an OutTable of rows. Every field is
 * private with a matching getter and setter and no other logic, so values pass through unchanged
 * and any field never set reads back null. A caller reaches a row by getResult(), then
 * getOutTable(), then two list indexes, and reads its strings or picture lists from there.
 */
package net.jallarex.health.entity;

import java.util.List;

public class HomeSugerBean {

    /**
     * Message : string
     * Result : {"OutField":{"RETVAL":"string","RETMSG":"string"},"OutTable":[[{"DIETSITUATION":"string","HEARTRATE":"string","HIGHESTHYPERTENSION":"string","LOWESTHYPERTENSION":"string","MEDICATIONSITUATION":"string","TYPE":"string","VALUE":"string","WEIGHT":"string","DIETPIC":["string"],"MEDICATIONPIC":["string"]}]]}
     * Tag : string
     * Type : string
     */

    private String Message;
    /**
     * Null until setResult is called; reading getResult().getOutField() without a check throws
     * NullPointerException when this part was never set.
     */
    private ResultEntity Result;
    private String Tag;
    private String Type;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getMessage() {
        return Message;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public String getTag() {
        return Tag;
    }

    public String getType() {
        return Type;
    }

    /**
     * Static nested class, so instances need no enclosing HomeSugerBean object and can be created
     * with new HomeSugerBean.ResultEntity().
     */
    public static class ResultEntity {
        /**
         * OutField : {"RETVAL":"string","RETMSG":"string"}
         * OutTable : [[{"DIETSITUATION":"string","HEARTRATE":"string","HIGHESTHYPERTENSION":"string","LOWESTHYPERTENSION":"string","MEDICATIONSITUATION":"string","TYPE":"string","VALUE":"string","WEIGHT":"string","DIETPIC":["string"],"MEDICATIONPIC":["string"]}]]
         */

        private OutFieldEntity OutField;
        /**
         * Two levels of list, matching the doubled brackets in the shape above: for [[a, b]] the
         * outer list has size 1 and b is read with getOutTable().get(0).get(1). Either level may
         * be empty or null, so index only after checking.
         */
        private List<List<OutTableEntity>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            // Keeps the caller's list reference, not a copy, so later edits to that list show up
            // here.
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }

        /**
         * Holds the two status strings as raw text; nothing here checks or converts them, so
         * comparing RETVAL to a code means a string comparison with equals.
         */
        public static class OutFieldEntity {
            /**
             * RETVAL : string
             * RETMSG : string
             */

            private String RETMSG;
            private String RETVAL;

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }
        }

        /**
         * One row of the table; every scalar is kept as a String, so a value such as HEARTRATE
         * must be parsed before arithmetic, and Integer.parseInt on empty or non-numeric text
         * throws NumberFormatException.
         */
        public static class OutTableEntity {
            /**
             * DIETSITUATION : string
             * HEARTRATE : string
             * HIGHESTHYPERTENSION : string
             * LOWESTHYPERTENSION : string
             * MEDICATIONSITUATION : string
             * TYPE : string
             * VALUE : string
             * WEIGHT : string
             * DIETPIC : ["string"]
             * MEDICATIONPIC : ["string"]
             */
            private String DIETSITUATION;
            private String HEARTRATE;
            private String HIGHESTHYPERTENSION;
            private String LOWESTHYPERTENSION;
            private String MEDICATIONSITUATION;
            private String TYPE;
            private String VALUE;
            private String WEIGHT;

            public void setDIETSITUATION(String DIETSITUATION) {
                this.DIETSITUATION = DIETSITUATION;
            }

            public void setHEARTRATE(String HEARTRATE) {
                this.HEARTRATE = HEARTRATE;
            }

            public void setHIGHESTHYPERTENSION(String HIGHESTHYPERTENSION) {
                this.HIGHESTHYPERTENSION = HIGHESTHYPERTENSION;
            }

            public void setLOWESTHYPERTENSION(String LOWESTHYPERTENSION) {
                this.LOWESTHYPERTENSION = LOWESTHYPERTENSION;
            }

            public void setMEDICATIONSITUATION(String MEDICATIONSITUATION) {
                this.MEDICATIONSITUATION = MEDICATIONSITUATION;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public void setVALUE(String VALUE) {
                this.VALUE = VALUE;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            /**
             * Declared between setters, but field order has no effect on behaviour; the list keeps
             * whatever order it was given.
             */
            private List<String> DIETPIC;

            public void setDIETPIC(List<String> DIETPIC) {
                this.DIETPIC = DIETPIC;
            }

            /**
             * Assigns the field declared just below; Java lets a member refer to a field declared
             * later in the class body.
             */
            public void setMEDICATIONPIC(List<String> MEDICATIONPIC) {
                this.MEDICATIONPIC = MEDICATIONPIC;
            }

            private List<String> MEDICATIONPIC;

            public String getDIETSITUATION() {
                return DIETSITUATION;
            }

            public String getHEARTRATE() {
                return HEARTRATE;
            }

            public String getHIGHESTHYPERTENSION() {
                return HIGHESTHYPERTENSION;
            }

            public String getLOWESTHYPERTENSION() {
                return LOWESTHYPERTENSION;
            }

            public String getMEDICATIONSITUATION() {
                return MEDICATIONSITUATION;
            }

            public String getTYPE() {
                return TYPE;
            }

            public String getVALUE() {
                return VALUE;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            /**
             * Returns the stored list itself, so changes a caller makes through it alter this row;
             * null when never set.
             */
            public List<String> getDIETPIC() {
                return DIETPIC;
            }

            public List<String> getMEDICATIONPIC() {
                return MEDICATIONPIC;
            }
        }
    }
}
