/*
 * Carries one user's registration and health profile as a Serializable bean, with several fields
 * given starting values. Every accessor except getBMI just stores or returns a field. getBMI
 * instead derives a two-decimal string from WEIGHT and HEIGHT on each call, so changing either of
 * them changes its next result.
 */
package net.jallarex.health.entity;

import java.io.Serializable;
import java.text.DecimalFormat;

public class RegisterEntity implements Serializable {

    /**
     * DEVICE : 手机型号
     */

    private static final long serialVersionUID = -77386594747612013L;
    /**
     * Fields without an initializer start as null (strings) or 0 (WAISTLINE, SCORE). The rest
     * start with the values shown, so a fresh instance already has SEX "0", TYPE "1", SICKTYPE "0"
     * and empty LABOR, JUDGE, QUOTA and SMATCH.
     */
    private String ACCOUNT;
    private String PASSWORD;
    private String USERNAME;
    private String SEX = "0";
    private String AGE;
    private String TYPE = "1";
    private String LABOR = "";
    /**
     * With the default WEIGHT of 30.0, this default height gives 30 / 0.09 * 10000. A fresh
     * instance therefore reports a BMI of "3333333.33".
     */
    private double HEIGHT = 0.30;
    private double WEIGHT = 30.0;
    private String BMI;
    private double WAISTLINE;
    private String SICKTYPE = "0";
    private String SBP;
    private String STYPE;
    private int SCORE;
    private String JUDGE = "";
    private String QUOTA = "";
    private String SMATCH = "";
    private String DEVICE;
    private String PHONE;

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        USERNAME = uSERNAME;
    }

    public String getACCOUNT() {
        return ACCOUNT;
    }

    public void setACCOUNT(String aCCOUNT) {
        ACCOUNT = aCCOUNT;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String pASSWORD) {
        PASSWORD = pASSWORD;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String sEX) {
        SEX = sEX;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String aGE) {
        AGE = aGE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String tYPE) {
        TYPE = tYPE;
    }

    public String getLABOR() {
        return LABOR;
    }

    public void setLABOR(String lABOR) {
        LABOR = lABOR;
    }

    public String getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(String dEVICE) {
        DEVICE = dEVICE;
    }

    public double getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(double hEIGHT) {
        HEIGHT = hEIGHT;
    }

    public double getWEIGHT() {
        return WEIGHT;
    }

    public void setWEIGHT(double wEIGHT) {
        WEIGHT = wEIGHT;
    }

    public String getBMI() {
        // The pattern ".00" always prints two decimals using half-even rounding, with no minimum
        // integer digit, and it uses the default locale's decimal separator. For example, weight
        // 70 and height 175 give 70 / 30625 * 10000 = 22.857..., printed "22.86". A result of 0.5
        // would print ".50".
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        // height is in centimetres, hence the factor 10000
        String bmi = String.valueOf(decimalFormat.format((WEIGHT / (HEIGHT * HEIGHT)) * 10000));
        return String.valueOf(bmi);
    }

    public void setBMI(String bMI) {
        BMI = bMI;
    }

    public double getWAISTLINE() {
        return WAISTLINE;
    }

    public void setWAISTLINE(double wAISTLINE) {
        WAISTLINE = wAISTLINE;
    }

    public String getSICKTYPE() {
        return SICKTYPE;
    }

    public void setSICKTYPE(String sICKTYPE) {
        SICKTYPE = sICKTYPE;
    }

    public String getSBP() {
        return SBP;
    }

    public void setSBP(String sBP) {
        SBP = sBP;
    }

    public String getSTYPE() {
        return STYPE;
    }

    public void setSTYPE(String sTYPE) {
        STYPE = sTYPE;
    }

    public int getSCORE() {
        return SCORE;
    }

    public void setSCORE(int sCORE) {
        SCORE = sCORE;
    }

    public String getJUDGE() {
        return JUDGE;
    }

    public void setJUDGE(String jUDGE) {
        JUDGE = jUDGE;
    }

    public String getQUOTA() {
        return QUOTA;
    }

    public void setQUOTA(String qUOTA) {
        QUOTA = qUOTA;
    }

    public String getSMATCH() {
        return SMATCH;
    }

    public void setSMATCH(String sMATCH) {
        SMATCH = sMATCH;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String pHONE) {
        PHONE = pHONE;
    }

}
