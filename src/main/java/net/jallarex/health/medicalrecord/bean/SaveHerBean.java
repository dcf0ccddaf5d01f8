/*
 * Carries one save request for women's and reproductive history, keyed by DEVICE, ACCOUNT and
 * MEDICALID. Counts, ages, years and the IS-prefixed flags are all stored as Strings.
 */
package net.jallarex.health.medicalrecord.bean;

/**
 * Offers getters but no setters, so every value is written by assigning the public fields
 * directly; an unassigned field reads as null.
 */
public class SaveHerBean {
	public String DEVICE;
	public String ACCOUNT;
	public String ISBIGBOY;
	public String GIRLNUMBER;
	public String BOYNUMBER;
	public String ISMARRIED;
	public String MARRIEDYEAR;
	public String ISMENOPAUSE;
	public String MENOPAUSEAGE;
	public String MEDICALID;
	public String MENSESAGE;
	public String MENSESVOLUME;
	public String PERIOD;
	public String ISPERIODLAW;
	public String ISCYCLELAW;
	public String CYCLE;
	public String getISBIGBOY() {
		return ISBIGBOY;
	}
	public String getACCOUNT() {
		return ACCOUNT;
	}
	public String getBOYNUMBER() {
		return BOYNUMBER;
	}
	public String getCYCLE() {
		return CYCLE;
	}
	public String getDEVICE() {
		return DEVICE;
	}
	public String getGIRLNUMBER() {
		return GIRLNUMBER;
	}
	public String getISCYCLELAW() {
		return ISCYCLELAW;
	}
	public String getISMARRIED() {
		return ISMARRIED;
	}
	public String getISMENOPAUSE() {
		return ISMENOPAUSE;
	}
	public String getISPERIODLAW() {
		return ISPERIODLAW;
	}
	public String getMARRIEDYEAR() {
		return MARRIEDYEAR;
	}
	public String getMEDICALID() {
		return MEDICALID;
	}
	public String getMENOPAUSEAGE() {
		return MENOPAUSEAGE;
	}
	public String getMENSESAGE() {
		return MENSESAGE;
	}
	public String getMENSESVOLUME() {
		return MENSESVOLUME;
	}
	public String getPERIOD() {
		return PERIOD;
	}
}
