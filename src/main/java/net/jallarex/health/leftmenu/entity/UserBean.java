/*
 * Carries a user profile reply in the same envelope shape as SendEntity and StartPhotoBean, where
 * each table record is an OutTableEntity holding many profile fields, almost all of them strings.
 * A whole UserBean graph can go through Java serialization, provided the lists stored in it are
 * themselves serializable. Setters store values unchanged and most getters return them unchanged.
 * The exceptions are the height, weight and waistline getters, which report "0" in place of an
 * empty value, and AGE, a primitive int that reads 0 when never set.
 */
package net.jallarex.health.leftmenu.entity;

import java.io.Serializable;
import java.util.List;

import net.jallarex.health.utils.StringUtils;

/**
 * The nested types ResultEntity, OutFieldEntity and OutTableEntity also implement Serializable.
 */
public class UserBean implements Serializable{

    /**
     * No serialVersionUID is declared here or in the nested classes, so the runtime derives one
     * from each class's shape. Adding, removing or renaming a field therefore makes data written
     * with the earlier shape fail to deserialize.
     */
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

    /**
     * Mirrors StartPhotoBean.ResultBean, but its table rows are OutTableEntity profile records.
     */
    public static class ResultEntity implements Serializable {
        /**
         * Never defaulted, so getOutField returns null until it is set; code reading RETVAL must
         * guard both Result and OutField.
         */
        private OutFieldEntity OutField;
        /**
         * Outer list for groups, inner lists for records, so the first profile is
         * getOutTable().get(0).get(0). That throws IndexOutOfBoundsException on an empty list at
         * either level and NullPointerException if the field was never set.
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
         * Holds only RETVAL and RETMSG, unlike SendEntity's OutField, which also carries
         * SEESSIONID.
         */
        public static class OutFieldEntity implements Serializable {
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
         * Almost every field is a String, so numeric-looking values such as HEIGHT, WEIGHT, BMI or
         * HEARTRATE must be parsed by callers. Upper-case and lower-case field names are mixed,
         * and the accessor names follow them as written.
         */
        public static class OutTableEntity implements Serializable {
            private String ACCOUNT;
            private String USERNAME;
            private String NICKNAME;
            private String PHONE;
            private String BIRTHDAY;
            private String INVITE_CODE;//邀请码
            /**
             * The only primitive field. It defaults to 0 and cannot hold null, so a record with no
             * age reads the same as one whose age is 0.
             */
            private int AGE;
            private String SEX;
            /**
             * Read through getHEIGHT, which substitutes "0" for an empty stored value.
             */
            private String HEIGHT;//身高（cm）
            private String WEIGHT;//体重（kg）
            private String WAISTLINE;//腰围（cm）

            private String PIC;
            private String BMI;
            private String ANAMNESIS;

            private String BUPPERLIMIT;
            private String BLOWERLIMIT;
            private String AUPPERLIMIT;
            private String ALOWERLIMIT;

            private String NATION;
            private String INSURANCE;
            private String SPECIALILLNESS;
            private String HIGHESTHYPERTENSION;
            private String LOWESTHYPERTENSION;
            private String HEARTRATE;

            private String DIABETESTYPE;
            private String ADDRESS;

            /**
             * The accessors of these lower-case fields capitalize only the first letter, such as
             * getMedicalnumber, while the upper-case fields keep their name as written, such as
             * getCARDNUMBER.
             */
            private String medicalnumber;
            private String illtype;
            private String firstvisit;
            private String status;

            private String department;
            private String doctordate;
            private String medicalpic;
            private String medicalid;

            private String lossnumber;
            private String weightlossorrise;
            /**
             * PROVINCE, CITY, COUNTY, FULLADDRESS and ADDRESS are independent strings. Nothing
             * here joins the parts into FULLADDRESS or keeps the five values consistent.
             */
            private String PROVINCE;
            private String CITY;
            private String COUNTY;
            private String CARDNUMBER;
            private String FULLADDRESS;
            private String ILLYEARS;
            /**
             * The only list-valued field. It stays null until setTREATTYPE runs, and the setter
             * keeps the caller's list reference rather than copying it.
             */
            private List<String> TREATTYPE;

            /**
             * Returns the stored list itself, so changes a caller makes to it also change this
             * record, and any other code holding the same list sees them too.
             */
            public List<String> getTREATTYPE() {
                return TREATTYPE;
            }

            public void setTREATTYPE(List<String> TREATTYPE) {
                this.TREATTYPE = TREATTYPE;
            }

            public String getILLYEARS() {
                return ILLYEARS;
            }

            public void setILLYEARS(String ILLYEARS) {
                this.ILLYEARS = ILLYEARS;
            }

            public String getFULLADDRESS() {
                return FULLADDRESS;
            }

            public void setFULLADDRESS(String FULLADDRESS) {
                this.FULLADDRESS = FULLADDRESS;
            }

            public String getPROVINCE() {
                return PROVINCE;
            }

            public void setPROVINCE(String PROVINCE) {
                this.PROVINCE = PROVINCE;
            }

            public String getCITY() {
                return CITY;
            }

            public void setCITY(String CITY) {
                this.CITY = CITY;
            }

            public String getCOUNTY() {
                return COUNTY;
            }

            public void setCOUNTY(String COUNTY) {
                this.COUNTY = COUNTY;
            }

            public String getWeightlossorrise() {
                return weightlossorrise;
            }

            public void setWeightlossorrise(String weightlossorrise) {
                this.weightlossorrise = weightlossorrise;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getLossnumber() {
                return lossnumber;
            }

            public void setLossnumber(String lossnumber) {
                this.lossnumber = lossnumber;
            }

            public String getCARDNUMBER() {
                return CARDNUMBER;
            }

            public void setCARDNUMBER(String CARDNUMBER) {
                this.CARDNUMBER = CARDNUMBER;
            }

            /**
             * Like every setter in this record, it stores the argument as given, including null or
             * empty strings; no trimming or validation happens anywhere here.
             */
            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public void setNICKNAME(String NICKNAME) {
                this.NICKNAME = NICKNAME;
            }

            public void setPHONE(String PHONE) {
                this.PHONE = PHONE;
            }

            public void setBIRTHDAY(String BIRTHDAY) {
                this.BIRTHDAY = BIRTHDAY;
            }

            public void setINVITE_CODE(String INVITE_CODE) {
                this.INVITE_CODE = INVITE_CODE;
            }

            public void setAGE(int AGE) {
                this.AGE = AGE;
            }

            public void setSEX(String SEX) {
                this.SEX = SEX;
            }

            public void setHEIGHT(String HEIGHT) {
                this.HEIGHT = HEIGHT;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public void setWAISTLINE(String WAISTLINE) {
                this.WAISTLINE = WAISTLINE;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public void setBMI(String BMI) {
                this.BMI = BMI;
            }

            public void setANAMNESIS(String ANAMNESIS) {
                this.ANAMNESIS = ANAMNESIS;
            }

            public void setBUPPERLIMIT(String BUPPERLIMIT) {
                this.BUPPERLIMIT = BUPPERLIMIT;
            }

            public void setBLOWERLIMIT(String BLOWERLIMIT) {
                this.BLOWERLIMIT = BLOWERLIMIT;
            }

            public void setAUPPERLIMIT(String AUPPERLIMIT) {
                this.AUPPERLIMIT = AUPPERLIMIT;
            }

            public void setALOWERLIMIT(String ALOWERLIMIT) {
                this.ALOWERLIMIT = ALOWERLIMIT;
            }

            public void setNATION(String NATION) {
                this.NATION = NATION;
            }

            public void setINSURANCE(String INSURANCE) {
                this.INSURANCE = INSURANCE;
            }

            public void setSPECIALILLNESS(String SPECIALILLNESS) {
                this.SPECIALILLNESS = SPECIALILLNESS;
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

            public void setDIABETESTYPE(String DIABETESTYPE) {
                this.DIABETESTYPE = DIABETESTYPE;
            }

            public void setMedicalnumber(String medicalnumber) {
                this.medicalnumber = medicalnumber;
            }

            public void setIlltype(String illtype) {
                this.illtype = illtype;
            }

            public void setFirstvisit(String firstvisit) {
                this.firstvisit = firstvisit;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setDoctordate(String doctordate) {
                this.doctordate = doctordate;
            }

            public void setMedicalpic(String medicalpic) {
                this.medicalpic = medicalpic;
            }

            public void setMedicalid(String medicalid) {
                this.medicalid = medicalid;
            }

            public void setADDRESS(String ADDRESS) {
                this.ADDRESS = ADDRESS;
            }

            public String getACCOUNT() {
                return this.ACCOUNT;
            }


            public String getUSERNAME() {
                return USERNAME;
            }



            public String getNICKNAME() {
                return this.NICKNAME;
            }

            public String getPHONE() {
                return this.PHONE;
            }

            public String getBIRTHDAY() {
                return this.BIRTHDAY;
            }

            public String getINVITE_CODE() {
                return this.INVITE_CODE;
            }

            /**
             * Returns the primitive directly, with no empty-value substitution like the size
             * getters have, since an int cannot be empty.
             */
            public int getAGE() {
                return this.AGE;
            }

            public String getSEX() {
                return this.SEX;
            }

            /**
             * Returns "0" when StringUtils.isEmpty reports the stored value as empty, otherwise
             * the value unchanged; for example, after setHEIGHT("172") this returns "172". The
             * field keeps its empty value, so the substitution happens on every read, and a
             * numeric parse of the result never sees that empty value.
             */
            public String getHEIGHT() {
                if(StringUtils.isEmpty(HEIGHT))return "0";
                return this.HEIGHT;
            }

            /**
             * Applies the same substitution as getHEIGHT: an empty stored weight reads as "0" and
             * any other value is returned as stored. A set-then-get round trip is therefore not
             * exact for empty input.
             */
            public String getWEIGHT() {
                if(StringUtils.isEmpty(WEIGHT))return "0";
                return this.WEIGHT;
            }

            /**
             * Follows the same rule for waistline. These three getters are the only ones in this
             * record that return something other than what was stored.
             */
            public String getWAISTLINE() {
                if(StringUtils.isEmpty(WAISTLINE))return "0";
                return this.WAISTLINE;
            }

            public String getPIC() {
                return this.PIC;
            }

            /**
             * BMI is stored as given and never computed from HEIGHT and WEIGHT here, so it can
             * disagree with them.
             */
            public String getBMI() {
                return this.BMI;
            }

            public String getANAMNESIS() {
                return this.ANAMNESIS;
            }

            public String getBUPPERLIMIT() {
                return this.BUPPERLIMIT;
            }

            public String getBLOWERLIMIT() {
                return this.BLOWERLIMIT;
            }

            public String getAUPPERLIMIT() {
                return this.AUPPERLIMIT;
            }

            public String getALOWERLIMIT() {
                return this.ALOWERLIMIT;
            }

            public String getNATION() {
                return this.NATION;
            }

            public String getINSURANCE() {
                return this.INSURANCE;
            }

            public String getSPECIALILLNESS() {
                return this.SPECIALILLNESS;
            }

            public String getHIGHESTHYPERTENSION() {
                return this.HIGHESTHYPERTENSION;
            }

            public String getLOWESTHYPERTENSION() {
                return this.LOWESTHYPERTENSION;
            }

            /**
             * HEARTRATE, like BMI and the hypertension values, has no "0" fallback, so it can read
             * back null or empty.
             */
            public String getHEARTRATE() {
                return this.HEARTRATE;
            }


            public String getDIABETESTYPE() {
                return this.DIABETESTYPE;
            }

            public String getMedicalnumber() {
                return this.medicalnumber;
            }

            public String getIlltype() {
                return this.illtype;
            }

            public String getFirstvisit() {
                return this.firstvisit;
            }

            public String getDepartment() {
                return this.department;
            }

            public String getDoctordate() {
                return this.doctordate;
            }

            public String getMedicalpic() {
                return this.medicalpic;
            }

            public String getMedicalid() {
                return this.medicalid;
            }

            public String getADDRESS() {
                return this.ADDRESS;
            }
        }
    }


}
