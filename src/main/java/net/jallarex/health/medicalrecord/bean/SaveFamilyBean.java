/*
 * Carries one family-history save request: DEVICE, ACCOUNT and MEDICALID identify the record,
 * ISHISTORY is a flag kept as text, and each relative listed in the header comment has its own
 * String. Every field is public and also has a plain getter and setter, so reads and writes
 * through either route reach the same value.
 */
package net.jallarex.health.medicalrecord.bean;

//父母：FATHER MOTHER 
//兄弟姐妹：SISTER BROTHER
//祖父母，外祖父母：GRANDMOTHER MATERNALGRANDMOTHER
//叔伯，姑侄：UNCLE AUNT

public class SaveFamilyBean {
	public String DEVICE;
	public String ACCOUNT;
	public String MEDICALID;
	/**
	 * Kept as a String rather than a boolean, so whoever fills and reads it decides the accepted
	 * spellings.
	 */
	public String ISHISTORY;
	/**
	 * Relative fields accept any text, including null, and the setters store the value as given
	 * with no check.
	 */
	public String FATHER;
	public String MOTHER;
	public String SISTER;
	public String BROTHER;
	public String GRANDMOTHER;
	public String MATERNALGRANDMOTHER;
	public String UNCLE;
	public String AUNT;
	public String getDEVICE() {
		return DEVICE;
	}
	public void setDEVICE(String dEVICE) {
		DEVICE = dEVICE;
	}
	public String getACCOUNT() {
		return ACCOUNT;
	}
	public void setACCOUNT(String aCCOUNT) {
		ACCOUNT = aCCOUNT;
	}
	public String getMEDICALID() {
		return MEDICALID;
	}
	public void setMEDICALID(String mEDICALID) {
		MEDICALID = mEDICALID;
	}
	public String getISHISTORY() {
		return ISHISTORY;
	}
	public void setISHISTORY(String iSHISTORY) {
		ISHISTORY = iSHISTORY;
	}
	public String getFATHER() {
		return FATHER;
	}
	public void setFATHER(String fATHER) {
		FATHER = fATHER;
	}
	public String getMOTHER() {
		return MOTHER;
	}
	public void setMOTHER(String mOTHER) {
		MOTHER = mOTHER;
	}
	public String getSISTER() {
		return SISTER;
	}
	public void setSISTER(String sISTER) {
		SISTER = sISTER;
	}
	public String getBROTHER() {
		return BROTHER;
	}
	public void setBROTHER(String bROTHER) {
		BROTHER = bROTHER;
	}
	public String getGRANDMOTHER() {
		return GRANDMOTHER;
	}
	public void setGRANDMOTHER(String gRANDMOTHER) {
		GRANDMOTHER = gRANDMOTHER;
	}
	public String getMATERNALGRANDMOTHER() {
		return MATERNALGRANDMOTHER;
	}
	public void setMATERNALGRANDMOTHER(String mATERNALGRANDMOTHER) {
		MATERNALGRANDMOTHER = mATERNALGRANDMOTHER;
	}
	public String getUNCLE() {
		return UNCLE;
	}
	public void setUNCLE(String uNCLE) {
		UNCLE = uNCLE;
	}
	public String getAUNT() {
		return AUNT;
	}
	public void setAUNT(String aUNT) {
		AUNT = aUNT;
	}
	

}
