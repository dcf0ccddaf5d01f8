/*
 * Carries a personal-history save request for smoking and drinking in the same form as the other
 * save beans: public String fields, each with a getter and setter that read and write it directly.
 */
package net.jallarex.health.medicalrecord.bean;

//********************************保存个人史**************************************
/*
android病历本 通过ACCOUNTopenid，DEVICEdeviceid MEDICALID，以及以下参数保存个人史
烟酒史
　　ISSMOKE　　　　是否吸烟Y Ｎ
　　SMOKEYEAR　　　　吸烟年龄
　　SMOKEDAY　　　　每日吸烟支数
　　ISQUITSMOKE　　　　是否戒烟Y Ｎ
　　QUITSMOKEYEAR　　戒年
　　ISDRINKALCOHOL　　　　　是否饮酒
　　DRINKYEAR　　　　　　开始饮酒年龄
　　DRINKREDWINE　　　　　　每日红酒多少两
　　DRINKSPIRIT　　　　　　每日白酒多少两
　　DRINKBEER　　　　　　每日啤酒多少两
　　ISQUITALCOHOL　　　　　　是否戒酒
　　QUITALCOHOLYEAR　　　　　　戒年
*/

public class SaveMeHistoryBean {
	/**
	 * ACCOUNT, DEVICE and MEDICALID identify whose record is saved; they are plain fields with no
	 * check, so a request can be built without them.
	 */
	public String ACCOUNT;
	public String DEVICE;
	public String MEDICALID;
	/**
	 * Flags are plain strings, so a value other than the documented Y or N is stored unchanged.
	 */
	public String ISSMOKE;
	/**
	 * Ages, daily counts and amounts are text too, so any arithmetic needs parsing by the caller.
	 * For example, Integer.parseInt turns a SMOKEYEAR of "20" into the number 20 but throws
	 * NumberFormatException on non-numeric text.
	 */
	public String SMOKEYEAR;
	public String SMOKEDAY;
	/**
	 * Each setter works on its own, so nothing ties QUITSMOKEYEAR to ISQUITSMOKE or the drinking
	 * amounts to ISDRINKALCOHOL; keeping them consistent is left to the caller.
	 */
	public String ISQUITSMOKE;
	public String QUITSMOKEYEAR;
	public String ISDRINKALCOHOL;
	public String DRINKYEAR;
	public String DRINKREDWINE;
	public String DRINKSPIRIT;
	public String DRINKBEER;
	public String ISQUITALCOHOL;
	public String QUITALCOHOLYEAR;
	public String getACCOUNT() {
		return ACCOUNT;
	}
	public void setACCOUNT(String aCCOUNT) {
		ACCOUNT = aCCOUNT;
	}
	public String getDEVICE() {
		return DEVICE;
	}
	public void setDEVICE(String dEVICE) {
		DEVICE = dEVICE;
	}
	public String getMEDICALID() {
		return MEDICALID;
	}
	public void setMEDICALID(String mEDICALID) {
		MEDICALID = mEDICALID;
	}
	public String getISSMOKE() {
		return ISSMOKE;
	}
	public void setISSMOKE(String iSSMOKE) {
		ISSMOKE = iSSMOKE;
	}
	public String getSMOKEYEAR() {
		return SMOKEYEAR;
	}
	public void setSMOKEYEAR(String sMOKEYEAR) {
		SMOKEYEAR = sMOKEYEAR;
	}
	public String getSMOKEDAY() {
		return SMOKEDAY;
	}
	public void setSMOKEDAY(String sMOKEDAY) {
		SMOKEDAY = sMOKEDAY;
	}
	public String getISQUITSMOKE() {
		return ISQUITSMOKE;
	}
	public void setISQUITSMOKE(String iSQUITSMOKE) {
		ISQUITSMOKE = iSQUITSMOKE;
	}
	public String getQUITSMOKEYEAR() {
		return QUITSMOKEYEAR;
	}
	public void setQUITSMOKEYEAR(String qUITSMOKEYEAR) {
		QUITSMOKEYEAR = qUITSMOKEYEAR;
	}
	public String getISDRINKALCOHOL() {
		return ISDRINKALCOHOL;
	}
	public void setISDRINKALCOHOL(String iSDRINKALCOHOL) {
		ISDRINKALCOHOL = iSDRINKALCOHOL;
	}
	public String getDRINKYEAR() {
		return DRINKYEAR;
	}
	public void setDRINKYEAR(String dRINKYEAR) {
		DRINKYEAR = dRINKYEAR;
	}
	public String getDRINKREDWINE() {
		return DRINKREDWINE;
	}
	public void setDRINKREDWINE(String dRINKREDWINE) {
		DRINKREDWINE = dRINKREDWINE;
	}
	public String getDRINKSPIRIT() {
		return DRINKSPIRIT;
	}
	public void setDRINKSPIRIT(String dRINKSPIRIT) {
		DRINKSPIRIT = dRINKSPIRIT;
	}
	public String getDRINKBEER() {
		return DRINKBEER;
	}
	public void setDRINKBEER(String dRINKBEER) {
		DRINKBEER = dRINKBEER;
	}
	public String getISQUITALCOHOL() {
		return ISQUITALCOHOL;
	}
	public void setISQUITALCOHOL(String iSQUITALCOHOL) {
		ISQUITALCOHOL = iSQUITALCOHOL;
	}
	public String getQUITALCOHOLYEAR() {
		return QUITALCOHOLYEAR;
	}
	public void setQUITALCOHOLYEAR(String qUITALCOHOLYEAR) {
		QUITALCOHOLYEAR = qUITALCOHOLYEAR;
	}
	
}
