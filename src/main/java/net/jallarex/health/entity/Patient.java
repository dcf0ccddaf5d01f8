/*
 * Extends User with patient-record fields, all strings except the int AGE, each with a getter and
 * setter. Many getters pass the stored value through TextUtils.isEmpty and return "" when it is
 * null or empty, so callers of those never see null. The others, such as those for BIRTHDAY,
 * ADDRESS, NATION and medicalid, return the raw field and can yield null. Setters store whatever
 * they are given, null included, so the empty-string mapping happens only on read.
 */
package net.jallarex.health.entity;

import android.text.TextUtils;

/**
 * 患者
 */
public class Patient extends User {

    /**
     * Stored as text; nothing here parses it or derives AGE from it, so the two are set
     * independently.
     */
    private String BIRTHDAY; //病人的出生日期
    private String ADDRESS;
    private String NATION;//病人的民族
    private String INSURANCE;
    private String SPECIALILLNESS;
    private String illtype;
    private String firstvisit;
    private String department;
    private String doctordate;
    private String ANAMNESIS;
    private String BUPPERLIMIT;
    private String BLOWERLIMIT;
    private String AUPPERLIMIT;
    private String ALOWERLIMIT;
    private String medicalid;
    private String medicalpic;

    public String getMedicalid() {
        return medicalid;
    }

    public void setMedicalid(String medicalid) {
        this.medicalid = medicalid;
    }

    public String getMedicalpic() {
        return medicalpic;
    }

    public void setMedicalpic(String medicalpic) {
        this.medicalpic = medicalpic;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getNATION() {
        return NATION;
    }

    public void setNATION(String NATION) {
        this.NATION = NATION;
    }

    public String getINSURANCE() {
        return INSURANCE;
    }

    public void setINSURANCE(String INSURANCE) {
        this.INSURANCE = INSURANCE;
    }

    public String getSPECIALILLNESS() {
        return SPECIALILLNESS;
    }

    public void setSPECIALILLNESS(String SPECIALILLNESS) {
        this.SPECIALILLNESS = SPECIALILLNESS;
    }

    public String getIlltype() {
        return illtype;
    }

    public void setIlltype(String illtype) {
        this.illtype = illtype;
    }

    public String getFirstvisit() {
        return firstvisit;
    }

    public void setFirstvisit(String firstvisit) {
        this.firstvisit = firstvisit;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDoctordate() {
        return doctordate;
    }

    public void setDoctordate(String doctordate) {
        this.doctordate = doctordate;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike: a null field returns "" and "" returns "". A
     * single space is not empty and comes back unchanged.
     */
    public String getANAMNESIS() {
        return TextUtils.isEmpty(ANAMNESIS)?"":ANAMNESIS;
    }

    public void setANAMNESIS(String aNAMNESIS) {
        this.ANAMNESIS = aNAMNESIS;
    }

    /**
     * The four limit getters return "" when unset, and Double.parseDouble("") throws
     * NumberFormatException, so check isEmpty before converting.
     */
    public String getBUPPERLIMIT() {
        return TextUtils.isEmpty(BUPPERLIMIT)?"":BUPPERLIMIT;
    }

    public void setBUPPERLIMIT(String bUPPERLIMIT) {
        this.BUPPERLIMIT = bUPPERLIMIT;
    }

    public String getBLOWERLIMIT() {
        return TextUtils.isEmpty(BLOWERLIMIT)?"":BLOWERLIMIT;
    }

    public void setBLOWERLIMIT(String bLOWERLIMIT) {
        this.BLOWERLIMIT = bLOWERLIMIT;
    }

    public String getAUPPERLIMIT() {
        return TextUtils.isEmpty(AUPPERLIMIT)?"":AUPPERLIMIT;
    }

    public void setAUPPERLIMIT(String aUPPERLIMIT) {
        this.AUPPERLIMIT = aUPPERLIMIT;
    }

    public String getALOWERLIMIT() {
        return TextUtils.isEmpty(ALOWERLIMIT)?"":ALOWERLIMIT;
    }

    public void setALOWERLIMIT(String aLOWERLIMIT) {
        this.ALOWERLIMIT = aLOWERLIMIT;
    }

    /**
     * Reads the ACCOUNT field declared at the end of the class; Java lets a field be declared
     * after the methods that use it.
     */
    public String getACCOUNT() {
        return TextUtils.isEmpty(ACCOUNT)?"":ACCOUNT;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public String getUSERNAME() {
        return TextUtils.isEmpty(USERNAME)?"":USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }


    public String getNICKNAME() {
        return TextUtils.isEmpty(NICKNAME)?"":NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    /**
     * AGE is an int, so an unset age reads as 0 rather than "" or null, and callers cannot tell an
     * unset age from a stored 0.
     */
    public int getAGE() {
        return AGE;
    }

    public void setAGE(int AGE) {
        this.AGE = AGE;
    }

    public String getSEX() {
        return TextUtils.isEmpty(SEX)?"":SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getHEIGHT() {
        return TextUtils.isEmpty(HEIGHT)?"":HEIGHT;
    }

    public void setHEIGHT(String HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public String getWEIGHT() {
        return TextUtils.isEmpty(WEIGHT)?"":WEIGHT;
    }

    public void setWEIGHT(String WEIGHT) {
        this.WEIGHT = WEIGHT;
    }

    public String getPIC() {
        return TextUtils.isEmpty(PIC)?"":PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }

    public String getWAISTLINE() {
        return TextUtils.isEmpty(WAISTLINE)?"":WAISTLINE;
    }

    public void setWAISTLINE(String WAISTLINE) {
        this.WAISTLINE = WAISTLINE;
    }

    public String getBMI() {
        return TextUtils.isEmpty(BMI)?"":BMI;
    }

    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    /**
     * These fields are private to Patient and are read only through the accessors above, most of
     * which map null or empty to "".
     */
    private String ACCOUNT;
    private String USERNAME;
    private String NICKNAME;
    private int AGE;
    private String SEX;
    private String HEIGHT;
    private String WEIGHT;
    private String PIC;
    private String WAISTLINE;
    private String BMI;
}
