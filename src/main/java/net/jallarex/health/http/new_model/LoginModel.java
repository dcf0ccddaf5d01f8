/*
 * Holds the result of a login: two token strings and a patient profile, read and written through
 * plain getters and setters that neither check nor convert values. The patient groups identity
 * text, four key/value beans for coded choices, int region fields and a PhysiqueBean of text
 * values. Nothing is derived or cached, so every value is stored exactly as set, and nulls or zero
 * defaults pass straight through to callers, who must check before use. No call order is required
 * between any of the accessors.
 */
package net.jallarex.health.http.new_model;

import java.io.Serializable;

/**
 * Does not implement Serializable, unlike the four key/value beans nested further down, which use
 * the imported interface.
 */
public class LoginModel {

    /**
     * Field names keep their underscore form and the accessor names copy it, so getRong_token and
     * setRong_token follow the stored name rather than usual Java bean casing.
     */
    private String rong_token;
    /**
     * Stored as given; no method here reads, checks or trims it.
     */
    private String token;
    /**
     * getPatient returns this same object, not a copy, so edits made through the returned bean
     * change this model.
     */
    private PatientBean patient;

    public String getRong_token() {
        return rong_token;
    }

    /**
     * Setters store without checks, so passing null clears the value.
     */
    public void setRong_token(String rong_token) {
        this.rong_token = rong_token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    /**
     * Patient profile nested in the login result; primitive fields read 0 and object fields null
     * until set, and no setter rejects or adjusts a value.
     */
    public static class PatientBean {

        /**
         * Kept as text and only passed through its accessor pair.
         */
        private String invite_code;

        /**
         * A primitive int, so an unset id reads as 0 and cannot be told apart from a real 0.
         */
        private int id;
        private String name;
        /**
         * sex, diabetes_type, special_illness and nation are key/value beans; a caller reading
         * getKey or getValue must first handle a null bean.
         */
        private SexBean sex;
        private String phone;
        /**
         * Text, not a date type, so any date arithmetic needs parsing by the caller.
         */
        private String birthday;
        private String medical_number;
        private DiabetesTypeBean diabetes_type;
        private SpecialIllnessBean special_illness;
        /**
         * Kept as text like medical_number, which preserves leading zeros that an int would drop.
         */
        private String cardnumber;
        private NationBean nation;
        /**
         * province, city and county are ints that read 0 when unset; no lookup from these numbers
         * to names happens here.
         */
        private int province;
        private int city;
        private int county;
        /**
         * Stored and returned unchanged.
         */
        private String huan_username;
        /**
         * May be null; PhysiqueBean carries its own sex and diabetes-type fields as plain values,
         * separate from the typed beans above, and nothing keeps the two in step.
         */
        private PhysiqueBean physique;

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public SexBean getSex() {
            return sex;
        }

        public void setSex(SexBean sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getMedical_number() {
            return medical_number;
        }

        public void setMedical_number(String medical_number) {
            this.medical_number = medical_number;
        }

        public DiabetesTypeBean getDiabetes_type() {
            return diabetes_type;
        }

        public void setDiabetes_type(DiabetesTypeBean diabetes_type) {
            this.diabetes_type = diabetes_type;
        }

        public SpecialIllnessBean getSpecial_illness() {
            return special_illness;
        }

        public void setSpecial_illness(SpecialIllnessBean special_illness) {
            this.special_illness = special_illness;
        }

        public String getCardnumber() {
            return cardnumber;
        }

        public void setCardnumber(String cardnumber) {
            this.cardnumber = cardnumber;
        }

        public NationBean getNation() {
            return nation;
        }

        public void setNation(NationBean nation) {
            this.nation = nation;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getCounty() {
            return county;
        }

        public void setCounty(int county) {
            this.county = county;
        }

        public String getHuan_username() {
            return huan_username;
        }

        public void setHuan_username(String huan_username) {
            this.huan_username = huan_username;
        }

        public PhysiqueBean getPhysique() {
            return physique;
        }

        public void setPhysique(PhysiqueBean physique) {
            this.physique = physique;
        }

        /**
         * Pairs an int key with a text value, so an unset key reads 0; like the other three
         * key/value beans it implements Serializable and can be written out on its own.
         */
        public static class SexBean implements Serializable {

            private int key;
            private String value;

            public int getKey() {
                return key;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Uses a String key, unlike SexBean and NationBean, so comparing keys needs equals on text
         * rather than int comparison, and an unset key is null rather than 0.
         */
        public static class DiabetesTypeBean implements Serializable {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same String key shape as DiabetesTypeBean.
         */
        public static class SpecialIllnessBean implements Serializable {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same int key shape as SexBean.
         */
        public static class NationBean implements Serializable {

            private int key;
            private String value;

            public int getKey() {
                return key;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Keeps every field as text except DIABETESTYPE and does not implement Serializable;
         * accessor names repeat the upper-case field names exactly.
         */
        public static class PhysiqueBean {

            /**
             * All String fields start null and nothing converts them, so a caller doing arithmetic
             * with any of them must parse the text and handle null and unparsable values itself.
             */
            private String PHONE;
            private String ACCOUNT;
            private String SEX;
            private String AGE;
            private String HEIGHT;
            private String WEIGHT;
            private String BMI;
            private String WAISTLINE;
            private String SICKTYPE;
            private String SBP;
            private String JUDGE;
            private String SYMPTOM;
            private String BODY;
            private String STYPE;
            private String SMATCH;
            private String QUOTA;
            private String SCHOICE;
            private String SNAME;
            private String ANAMNESIS;
            /**
             * Two limit pairs are kept, one under the B prefix and one under the A prefix, each an
             * upper and a lower bound as text; nothing here checks that a lower bound sits below
             * its upper bound.
             */
            private String BUPPERLIMIT;
            private String BLOWERLIMIT;
            private String AUPPERLIMIT;
            private String ALOWERLIMIT;
            private String PIC;
            private String LABOR;
            /**
             * Also text, with no ordering check between HIGHESTHYPERTENSION and
             * LOWESTHYPERTENSION.
             */
            private String HIGHESTHYPERTENSION;
            private String LOWESTHYPERTENSION;
            private String HEARTRATE;
            /**
             * An int here while DiabetesTypeBean keys are Strings, so comparing the two needs a
             * conversion; an unset value reads 0.
             */
            private int DIABETESTYPE;
            private String ILLYEARS;
            private String TREATTYPE;

            public String getPHONE() {
                return PHONE;
            }

            public void setPHONE(String PHONE) {
                this.PHONE = PHONE;
            }

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public String getSEX() {
                return SEX;
            }

            public void setSEX(String SEX) {
                this.SEX = SEX;
            }

            public String getAGE() {
                return AGE;
            }

            public void setAGE(String AGE) {
                this.AGE = AGE;
            }

            public String getHEIGHT() {
                return HEIGHT;
            }

            public void setHEIGHT(String HEIGHT) {
                this.HEIGHT = HEIGHT;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public String getBMI() {
                return BMI;
            }

            public void setBMI(String BMI) {
                this.BMI = BMI;
            }

            public String getWAISTLINE() {
                return WAISTLINE;
            }

            public void setWAISTLINE(String WAISTLINE) {
                this.WAISTLINE = WAISTLINE;
            }

            public String getSICKTYPE() {
                return SICKTYPE;
            }

            public void setSICKTYPE(String SICKTYPE) {
                this.SICKTYPE = SICKTYPE;
            }

            public String getSBP() {
                return SBP;
            }

            public void setSBP(String SBP) {
                this.SBP = SBP;
            }

            public String getJUDGE() {
                return JUDGE;
            }

            public void setJUDGE(String JUDGE) {
                this.JUDGE = JUDGE;
            }

            public String getSYMPTOM() {
                return SYMPTOM;
            }

            public void setSYMPTOM(String SYMPTOM) {
                this.SYMPTOM = SYMPTOM;
            }

            public String getBODY() {
                return BODY;
            }

            public void setBODY(String BODY) {
                this.BODY = BODY;
            }

            public String getSTYPE() {
                return STYPE;
            }

            public void setSTYPE(String STYPE) {
                this.STYPE = STYPE;
            }

            public String getSMATCH() {
                return SMATCH;
            }

            public void setSMATCH(String SMATCH) {
                this.SMATCH = SMATCH;
            }

            public String getQUOTA() {
                return QUOTA;
            }

            public void setQUOTA(String QUOTA) {
                this.QUOTA = QUOTA;
            }

            public String getSCHOICE() {
                return SCHOICE;
            }

            public void setSCHOICE(String SCHOICE) {
                this.SCHOICE = SCHOICE;
            }

            public String getSNAME() {
                return SNAME;
            }

            public void setSNAME(String SNAME) {
                this.SNAME = SNAME;
            }

            public String getANAMNESIS() {
                return ANAMNESIS;
            }

            public void setANAMNESIS(String ANAMNESIS) {
                this.ANAMNESIS = ANAMNESIS;
            }

            public String getBUPPERLIMIT() {
                return BUPPERLIMIT;
            }

            public void setBUPPERLIMIT(String BUPPERLIMIT) {
                this.BUPPERLIMIT = BUPPERLIMIT;
            }

            public String getBLOWERLIMIT() {
                return BLOWERLIMIT;
            }

            public void setBLOWERLIMIT(String BLOWERLIMIT) {
                this.BLOWERLIMIT = BLOWERLIMIT;
            }

            public String getAUPPERLIMIT() {
                return AUPPERLIMIT;
            }

            public void setAUPPERLIMIT(String AUPPERLIMIT) {
                this.AUPPERLIMIT = AUPPERLIMIT;
            }

            public String getALOWERLIMIT() {
                return ALOWERLIMIT;
            }

            public void setALOWERLIMIT(String ALOWERLIMIT) {
                this.ALOWERLIMIT = ALOWERLIMIT;
            }

            public String getPIC() {
                return PIC;
            }

            public void setPIC(String PIC) {
                this.PIC = PIC;
            }

            public String getLABOR() {
                return LABOR;
            }

            public void setLABOR(String LABOR) {
                this.LABOR = LABOR;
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

            public int getDIABETESTYPE() {
                return DIABETESTYPE;
            }

            public void setDIABETESTYPE(int DIABETESTYPE) {
                this.DIABETESTYPE = DIABETESTYPE;
            }

            public String getILLYEARS() {
                return ILLYEARS;
            }

            public void setILLYEARS(String ILLYEARS) {
                this.ILLYEARS = ILLYEARS;
            }

            public String getTREATTYPE() {
                return TREATTYPE;
            }

            public void setTREATTYPE(String TREATTYPE) {
                this.TREATTYPE = TREATTYPE;
            }
        }
    }
}
