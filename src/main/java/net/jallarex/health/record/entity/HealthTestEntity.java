/*
 * Collects the answers and measurements of a health test for submission, from account data and
 * personal details to height, weight, waistline, blood pressure and scoring results. The
 * constructor fills defaults so an untouched form still has values. getBMI derives BMI from HEIGHT
 * and WEIGHT each time it is called and ignores the stored BMI field.
 */
package net.jallarex.health.record.entity;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * @Describe 提交健康测试时的Bean
 */
public class HealthTestEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -77386594747612013L;
    private String ACCOUNT;
    private String PASSWORD;
    private String USERNAME;
    private String DEVICE;
    private String AGE;
    private String TYPE;
    private String LABOR;
    private String SEX;
    private double HEIGHT;
    private double WEIGHT;
    private String BMI;
    private double WAISTLINE;
    private String SICKTYPE;
    private String SBP;
    private String STYPE;
    private int SCORE;
    private String JUDGE;
    private String QUOTA;
    private String SMATCH;
    private String PHONE;

    /**
     * Defaults: SEX "0", TYPE "1", HEIGHT 170, WEIGHT 55 and SICKTYPE "0", with empty strings for
     * JUDGE, QUOTA, SMATCH and LABOR; AGE, SBP, PHONE and the account fields stay null, and
     * WAISTLINE and SCORE stay 0.
     */
    public HealthTestEntity() {
        SEX = "0";
        TYPE = "1";
        HEIGHT = 170;
        WEIGHT = 55;
        SICKTYPE = "0";
        JUDGE = "";
        QUOTA = "";
        SMATCH = "";
        LABOR = "";

    }
    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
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

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getLABOR() {
        return LABOR;
    }

    public void setLABOR(String LABOR) {
        this.LABOR = LABOR;
    }

    public String getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(String DEVICE) {
        this.DEVICE = DEVICE;
    }


    public double getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(double HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public double getWEIGHT() {
        return WEIGHT;
    }

    public void setWEIGHT(double WEIGHT) {
        this.WEIGHT = WEIGHT;
    }

    public String getBMI() {
        // The pattern has no integer digit, so a value below 1 prints without a leading zero, e.g.
        // ".50"; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat(".00");
        // With the defaults this is 55 / 28900 * 10000 = 19.0311..., formatted as "19.03". A
        // HEIGHT of 0 divides a double by zero and gives infinity or NaN instead of throwing.
        double bmi = (WEIGHT) / (HEIGHT *HEIGHT) * ((double)10000) ;
        return  String.valueOf(df.format(bmi));
    }

    /**
     * Stores into BMI, which getBMI never reads, so a value set here is not what getBMI returns.
     */
    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    public double getWAISTLINE() {
        return WAISTLINE;
    }

    public void setWAISTLINE(double WAISTLINE) {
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

    public String getSTYPE() {
        return STYPE;
    }

    public void setSTYPE(String STYPE) {
        this.STYPE = STYPE;
    }

    public int getSCORE() {
        return SCORE;
    }

    public void setSCORE(int SCORE) {
        this.SCORE = SCORE;
    }

    public String getJUDGE() {
        return JUDGE;
    }

    public void setJUDGE(String JUDGE) {
        this.JUDGE = JUDGE;
    }

    public String getQUOTA() {
        return QUOTA;
    }

    public void setQUOTA(String QUOTA) {
        this.QUOTA = QUOTA;
    }

    public String getSMATCH() {
        return SMATCH;
    }

    public void setSMATCH(String SMATCH) {
        this.SMATCH = SMATCH;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

}
