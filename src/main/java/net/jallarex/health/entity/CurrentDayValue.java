/*
 * Holds a nested response for one day's records: a wrapper with Result, Tag, Message and Type,
 * whose Result carries an OutField status pair and an OutTable of lists of rows. Each row keeps a
 * TYPE and VALUE plus readings for diet, medication, highest and lowest hypertension, heart rate
 * and weight, and two lists of picture strings. All classes only store and return references, with
 * no checks or copies, so any unset field reads as null.
 */
package net.jallarex.health.entity;

import java.util.List;

public class CurrentDayValue {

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
         * OutTable is a list of lists: each outer element is itself a list of rows, so reaching
         * one row takes two indices, as in getOutTable().get(0).get(0), and either list may be
         * empty or null depending on what was set.
         */
        private List<List<OutTableEntity>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }


        /**
         * OutField only carries the RETVAL and RETMSG strings, and this class draws no meaning
         * from them, which leaves reading them to the caller.
         */
        public static class OutFieldEntity {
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

        /**
         * Every reading is held as a String rather than a number, so a caller that needs
         * arithmetic must parse it: Integer.parseInt("72") on HEARTRATE gives 72, while an empty
         * string or null throws NumberFormatException and has to be handled.
         */
        public static class OutTableEntity {
            private String TYPE;
            private String VALUE;
            private String DIETSITUATION;
            private String MEDICATIONSITUATION;
            /**
             * The highest and lowest values are independent fields, and nothing here checks that
             * the highest is not below the lowest.
             */
            private String HIGHESTHYPERTENSION;
            private String LOWESTHYPERTENSION;
            private String HEARTRATE;
            private String WEIGHT;
            /**
             * The two picture lists are stored by reference, so changes made to a list obtained
             * through a getter show up in this row.
             */
            private List<String> DIETPIC;
            private List<String> MEDICATIONPIC;

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public void setVALUE(String VALUE) {
                this.VALUE = VALUE;
            }

            public void setDIETSITUATION(String DIETSITUATION) {
                this.DIETSITUATION = DIETSITUATION;
            }

            public void setMEDICATIONSITUATION(String MEDICATIONSITUATION) {
                this.MEDICATIONSITUATION = MEDICATIONSITUATION;
            }

            public void setHIGHESTHYPERTENSION(String HIGHESTHYPERTENSION) {
                this.HIGHESTHYPERTENSION = HIGHESTHYPERTENSION;
            }

            public void setLOWESTHYPERTENSION(String LOWESTHYPERTENSION) {
                this.LOWESTHYPERTENSION = LOWESTHYPERTENSION;
            }

            public void setHEARTRATE(String HEARTRATE) {
                this.HEARTRATE = HEARTRATE;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public void setDIETPIC(List<String> DIETPIC) {
                this.DIETPIC = DIETPIC;
            }

            public void setMEDICATIONPIC(List<String> MEDICATIONPIC) {
                this.MEDICATIONPIC = MEDICATIONPIC;
            }

            public String getTYPE() {
                return TYPE;
            }

            public String getVALUE() {
                return VALUE;
            }

            public String getDIETSITUATION() {
                return DIETSITUATION;
            }

            public String getMEDICATIONSITUATION() {
                return MEDICATIONSITUATION;
            }

            public String getHIGHESTHYPERTENSION() {
                return HIGHESTHYPERTENSION;
            }

            public String getLOWESTHYPERTENSION() {
                return LOWESTHYPERTENSION;
            }

            public String getHEARTRATE() {
                return HEARTRATE;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            public List<String> getDIETPIC() {
                return DIETPIC;
            }

            public List<String> getMEDICATIONPIC() {
                return MEDICATIONPIC;
            }
        }
    }
}
