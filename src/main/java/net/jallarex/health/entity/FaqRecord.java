/*
 * Extends User with the strings that describe one consultation record: name, job, hospital,
 * date-time, unread count, picture, skill, type, HUAN_USERNAME and photo. The accessors only store
 * and return values, so unset fields are null, and any number or date has to be parsed by the
 * caller.
 */
package net.jallarex.health.entity;

import java.io.Serializable;

public class FaqRecord extends User implements Serializable{
	/**
	 * The fixed serialVersionUID ties the serialized form to this value, and changing it makes
	 * older serialized records fail to load.
	 */
	private static final long serialVersionUID = 2754686701179744941L;
	private String  NAME;       //专家名字
	private String  JOB;        //职称
	private String  HOSPITAL;   //所在医院
	private String  DATETIME;
	/**
	 * UNREAD is a String, so comparing it as a count needs parsing first, and an empty value makes
	 * Integer.parseInt throw.
	 */
	private String  UNREAD;     //未读消息数
	private String  PIC;
    private String SKILLED;    //擅长
    private String TYPE;
    private String HUAN_USERNAME;
    private String photo;

    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getTYPE() {
        return TYPE;
    }
    public void setTYPE(String tYPE) {
        TYPE = tYPE;
    }
    public String getHUAN_USERNAME() {
        return HUAN_USERNAME;
    }
    public void setHUAN_USERNAME(String hUAN_USERNAME) {
        HUAN_USERNAME = hUAN_USERNAME;
    }
    public String getUNREAD() {
		return UNREAD;
	}
	public void setUNREAD(String uNREAD) {
		UNREAD = uNREAD;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getJOB() {
		return JOB;
	}
	public void setJOB(String jOB) {
		JOB = jOB;
	}
	public String getHOSPITAL() {
		return HOSPITAL;
	}
	public void setHOSPITAL(String hOSPITAL) {
		HOSPITAL = hOSPITAL;
	}
	public String getDATETIME() {
		return DATETIME;
	}
	public void setDATETIME(String dATETIME) {
		DATETIME = dATETIME;
	}
	public String getSKILLED() {
		return SKILLED;
	}
	public void setSKILLED(String sKILLED) {
		SKILLED = sKILLED;
	}

	
}
