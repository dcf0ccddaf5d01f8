/*
 * Holds a nested data tree with top-level Message, Tag and Type strings and a ResultEntity whose
 * only content is one OutFieldEntity, with no table list. That OutFieldEntity carries the status
 * strings RETVAL and RETMSG beside user-related strings such as ACCOUNT, USERNAME, SEX and AGE,
 * and a set of RET_ prefixed values. Every value is a String with a plain setter and getter, so an
 * unset field reads as null. Unlike MyServiceBean, none of these classes implements Serializable.
 */
package net.jallarex.health.entity;

public class OtherLoginBean {

    private String Message;

    /**
     * Null until setResult runs, so reading getResult().getOutField().getRETVAL() needs a null
     * check at both object levels.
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

    public static class ResultEntity {

        private OutFieldEntity OutField;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        /**
         * Fifteen string fields, none derived from another. Each setter is the only way its field
         * changes, and values such as RET_BLOOD_BEF and RET_BLOOD_AFT stay text until a caller
         * converts them.
         */
        public static class OutFieldEntity {
            private String RETVAL;
            private String RETMSG;
            private String ACCOUNT;
            private String HUAN_USERNAME;
            private String RET_FACE;
            private String RET_SPORT_RECORD;
            private String SEX;
            private String RET_DATE;
            /**
             * AGE is a String here while Patient keeps AGE as an int. Moving it into
             * Patient.setAGE needs Integer.parseInt: "35" becomes 35, but "" or null throws
             * NumberFormatException.
             */
            private String AGE;
            private String RET_SOS;
            private String RET_STYPE;
            private String RET_BLOOD_BEF;
            private String RET_BLOOD_AFT;
            private String RET_FOOD_RECORD;
            /**
             * USERNAME and HUAN_USERNAME are separate fields with separate setters; setting one
             * leaves the other as it was.
             */
            private String USERNAME;

            public String getAGE() {
                return AGE;
            }

            public void setAGE(String AGE) {
                this.AGE = AGE;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public void setHUAN_USERNAME(String HUAN_USERNAME) {
                this.HUAN_USERNAME = HUAN_USERNAME;
            }

            public void setRET_FACE(String RET_FACE) {
                this.RET_FACE = RET_FACE;
            }

            public void setRET_SPORT_RECORD(String RET_SPORT_RECORD) {
                this.RET_SPORT_RECORD = RET_SPORT_RECORD;
            }

            public void setSEX(String SEX) {
                this.SEX = SEX;
            }

            public void setRET_DATE(String RET_DATE) {
                this.RET_DATE = RET_DATE;
            }

            public void setRET_SOS(String RET_SOS) {
                this.RET_SOS = RET_SOS;
            }

            public void setRET_STYPE(String RET_STYPE) {
                this.RET_STYPE = RET_STYPE;
            }

            public void setRET_BLOOD_BEF(String RET_BLOOD_BEF) {
                this.RET_BLOOD_BEF = RET_BLOOD_BEF;
            }

            public void setRET_BLOOD_AFT(String RET_BLOOD_AFT) {
                this.RET_BLOOD_AFT = RET_BLOOD_AFT;
            }

            public void setRET_FOOD_RECORD(String RET_FOOD_RECORD) {
                this.RET_FOOD_RECORD = RET_FOOD_RECORD;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public String getHUAN_USERNAME() {
                return HUAN_USERNAME;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public String getRET_BLOOD_AFT() {
                return RET_BLOOD_AFT;
            }

            public String getRET_BLOOD_BEF() {
                return RET_BLOOD_BEF;
            }

            public String getRET_DATE() {
                return RET_DATE;
            }

            public String getRET_FACE() {
                return RET_FACE;
            }

            public String getRET_FOOD_RECORD() {
                return RET_FOOD_RECORD;
            }

            public String getRET_SOS() {
                return RET_SOS;
            }

            public String getRET_SPORT_RECORD() {
                return RET_SPORT_RECORD;
            }

            public String getRET_STYPE() {
                return RET_STYPE;
            }

            public String getSEX() {
                return SEX;
            }

            public String getUSERNAME() {
                return USERNAME;
            }
        }
    }
}
