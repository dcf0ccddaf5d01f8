/*
 * Models a response envelope with Tag, Message and Type text around a Result, which splits into
 * one OutField record of string values and a list of OutTable picture rows. Callers read from the
 * top down: getResult first, then getOutField for the status and readings, or getOutTable for the
 * rows. Every class in the tree implements Serializable, so the whole response can move through
 * Java serialization as one object graph. Nothing is validated or defaulted, so any key absent
 * from the payload leaves its field null, including the nested objects and the list.
 */
package net.jallarex.health.medicalrecord.domain;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes earlier serialized copies fail to read back.
 */
public class GetIllnessPicBean implements Serializable{

    /**
     * Result : {"OutTable":[{"NAME":"片名","SMALLPICURL":"缩略图URL","BIGPICURL":"大图URL","REMARK":"简要说明"}],"OutField":{"MEDICALID":"病历号","RETVAL":"返回值","RETMSG":"返回信息"}}
     * Tag : 返回值
     * Message : 返回信息
     * Type : 数据类型
     */

    private ResultBean Result;
    /**
     * Tag is a String here, while the sibling response beans in this package hold it as an int, so
     * a status check written for one of them does not compile against the other.
     */
    private String Tag;
    private String Message;
    private String Type;

    /**
     * Returns the stored reference or null; callers must check it before descending into
     * getOutField or getOutTable.
     */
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

    /**
     * Serializable is needed on this class and on both nested classes because serializing the
     * outer bean walks every reachable non-transient field, and a single non-serializable member
     * throws NotSerializableException.
     */
    public static class ResultBean implements Serializable{
        /**
         * OutField : {"MEDICALID":"病历号","RETVAL":"返回值","RETMSG":"返回信息"}
         */

        private OutFieldBean OutField;
        /**
         * Null until setOutTable is called or the payload fills it, so iterate only after a null
         * check.
         */
        private List<OutTableBean> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        /**
         * Hands back the live list rather than a copy, so adding or removing rows through the
         * returned list changes this bean.
         */
        public List<OutTableBean> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<OutTableBean> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * The sample at the top of the file shows only MEDICALID, RETVAL and RETMSG inside
         * OutField; the other readings listed here stay null unless the payload carries them.
         */
        public static class OutFieldBean implements Serializable{
            /**
             * MEDICALID : 病历号
             * RETVAL : 返回值
             * RETMSG : 返回信息
             * HBA1C : HBA1C
             * GLU1 : GLU1
             * INS1 : INS1
             * CP1 : CP1
             * LDLC : LDLC
             * GLU2 : GLU2
             * INS2 : INS2
             * CP2 : CP2
             * CRE1 : CRE1
             * GLU3 : GLU3
             * INS3 : INS3
             * CP3 : CP3
             * GLU4 : GLU4
             * INS4 : INS4
             * CP4 : CP4
             * GLU5 : GLU5
             * INS5 : INS5
             * CP5 : CP5
             */

            private String MEDICALID;
            private String RETVAL;
            private String RETMSG;
            /**
             * All readings are kept as raw text, so any numeric comparison needs parsing by the
             * caller, and an empty or non-numeric value has to be handled there.
             */
            private String HBA1C;
            /**
             * GLU, INS and CP come in five numbered slots each; the accessors below are grouped by
             * prefix rather than in field order, so a new slot needs its own getter and setter
             * added by hand.
             */
            private String GLU1;
            private String INS1;
            private String CP1;
            private String LDLC;
            private String GLU2;
            private String INS2;
            private String CP2;
            private String CRE1;
            private String GLU3;
            private String INS3;
            private String CP3;
            private String GLU4;
            private String INS4;
            private String CP4;
            private String GLU5;
            private String INS5;
            private String CP5;

            public String getMEDICALID() {
                return MEDICALID;
            }

            public void setMEDICALID(String MEDICALID) {
                this.MEDICALID = MEDICALID;
            }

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

            public String getHBA1C() {
                return HBA1C;
            }

            public void setHBA1C(String HBA1C) {
                this.HBA1C = HBA1C;
            }

            public String getGLU1() {
                return GLU1;
            }

            public void setGLU1(String GLU1) {
                this.GLU1 = GLU1;
            }

            public String getGLU2() {
                return GLU2;
            }

            public void setGLU2(String GLU2) {
                this.GLU2 = GLU2;
            }

            public String getGLU3() {
                return GLU3;
            }

            public void setGLU3(String GLU3) {
                this.GLU3 = GLU3;
            }

            public String getGLU4() {
                return GLU4;
            }

            public void setGLU4(String GLU4) {
                this.GLU4 = GLU4;
            }

            public String getGLU5() {
                return GLU5;
            }

            public void setGLU5(String GLU5) {
                this.GLU5 = GLU5;
            }

            public String getINS1() {
                return INS1;
            }

            public void setINS1(String INS1) {
                this.INS1 = INS1;
            }

            public String getINS2() {
                return INS2;
            }

            public void setINS2(String INS2) {
                this.INS2 = INS2;
            }

            public String getINS3() {
                return INS3;
            }

            public void setINS3(String INS3) {
                this.INS3 = INS3;
            }

            public String getINS4() {
                return INS4;
            }

            public void setINS4(String INS4) {
                this.INS4 = INS4;
            }

            public String getINS5() {
                return INS5;
            }

            public void setINS5(String INS5) {
                this.INS5 = INS5;
            }

            public String getCP1() {
                return CP1;
            }

            public void setCP1(String CP1) {
                this.CP1 = CP1;
            }

            public String getCP2() {
                return CP2;
            }

            public void setCP2(String CP2) {
                this.CP2 = CP2;
            }

            public String getCP3() {
                return CP3;
            }

            public void setCP3(String CP3) {
                this.CP3 = CP3;
            }

            public String getCP4() {
                return CP4;
            }

            public void setCP4(String CP4) {
                this.CP4 = CP4;
            }

            public String getCP5() {
                return CP5;
            }

            public void setCP5(String CP5) {
                this.CP5 = CP5;
            }

            public String getLDLC() {
                return LDLC;
            }

            public void setLDLC(String LDLC) {
                this.LDLC = LDLC;
            }

            public String getCRE1() {
                return CRE1;
            }

            public void setCRE1(String CRE1) {
                this.CRE1 = CRE1;
            }
        }

        /**
         * One row per picture, holding a name, two picture addresses and a remark, all as plain
         * strings with no parsing done here.
         */
        public static class OutTableBean implements Serializable{
            /**
             * NAME : 片名
             * SMALLPICURL : 缩略图URL
             * BIGPICURL : 大图URL
             * REMARK : 简要说明
             */

            private String NAME;
            /**
             * Stored unparsed, so a malformed or relative address passes through unchanged to
             * whatever loads the image.
             */
            private String SMALLPICURL;
            private String BIGPICURL;
            private String REMARK;

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getSMALLPICURL() {
                return SMALLPICURL;
            }

            public void setSMALLPICURL(String SMALLPICURL) {
                this.SMALLPICURL = SMALLPICURL;
            }

            public String getBIGPICURL() {
                return BIGPICURL;
            }

            public void setBIGPICURL(String BIGPICURL) {
                this.BIGPICURL = BIGPICURL;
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
