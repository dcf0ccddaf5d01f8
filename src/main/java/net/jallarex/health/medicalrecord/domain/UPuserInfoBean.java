/*
 * Carries a user's profile as plain strings: card number, height, weight and its change, account,
 * device, name, birthday, insurance, region from nation down to county, address and a special
 * illness entry. Every field has a bare getter and setter with no checks or conversion, so values
 * such as height or weight go in and come out as text. Accessor names repeat the upper-case field
 * names, e.g. getHEIGHT returns HEIGHT.
 */
package net.jallarex.health.medicalrecord.domain;

public class UPuserInfoBean {

	/**
	 * Each field stays null until its setter is called.
	 */
	private String CARDNUMBER;
	private String HEIGHT;
	private String WEIGHT;
	private String WEIGHTLOSSORRISE;
	private String LOSSNUMBER;
	private String ACCOUNT;
	private String DEVICE;
	private String NAME;
	private String BIRTHDAY;
	private String INSURANCE;
	private String NATION;
	private String PROVINCE;
	private String CITY;
	private String COUNTY;
	private String ADDRESS;
	private String SPECIALILLNESS;

	public String getCARDNUMBER() {
		return CARDNUMBER;
	}

	/**
	 * Each setter parameter lower-cases the first letter of the field name, so the plain
	 * assignment still targets the field without needing this.
	 */
	public void setCARDNUMBER(String cARDNUMBER) {
		CARDNUMBER = cARDNUMBER;
	}

	public String getHEIGHT() {
		return HEIGHT;
	}

	public void setHEIGHT(String hEIGHT) {
		HEIGHT = hEIGHT;
	}

	public String getWEIGHT() {
		return WEIGHT;
	}

	public void setWEIGHT(String wEIGHT) {
		WEIGHT = wEIGHT;
	}

	public String getWEIGHTLOSSORRISE() {
		return WEIGHTLOSSORRISE;
	}

	public void setWEIGHTLOSSORRISE(String wEIGHTLOSSORRISE) {
		WEIGHTLOSSORRISE = wEIGHTLOSSORRISE;
	}

	public String getLOSSNUMBER() {
		return LOSSNUMBER;
	}

	public void setLOSSNUMBER(String lOSSNUMBER) {
		LOSSNUMBER = lOSSNUMBER;
	}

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

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}

	public String getINSURANCE() {
		return INSURANCE;
	}

	public void setINSURANCE(String iNSURANCE) {
		INSURANCE = iNSURANCE;
	}

	public String getNATION() {
		return NATION;
	}

	public void setNATION(String nATION) {
		NATION = nATION;
	}

	public String getPROVINCE() {
		return PROVINCE;
	}

	public void setPROVINCE(String pROVINCE) {
		PROVINCE = pROVINCE;
	}

	public String getCITY() {
		return CITY;
	}

	public void setCITY(String cITY) {
		CITY = cITY;
	}

	public String getCOUNTY() {
		return COUNTY;
	}

	public void setCOUNTY(String cOUNTY) {
		COUNTY = cOUNTY;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getSPECIALILLNESS() {
		return SPECIALILLNESS;
	}

	public void setSPECIALILLNESS(String sPECIALILLNESS) {
		SPECIALILLNESS = sPECIALILLNESS;
	}

}
