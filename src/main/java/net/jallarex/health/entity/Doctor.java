/*
 * Extends User with a doctor's profile: job, hospital, price, consultation times, type, photo,
 * HUAN_USERNAME, skill, experience, unread count, collection status, tags and an activity id. Each
 * getter and setter just returns or stores its field, so unset fields are null and the two lists
 * are shared by reference with whoever set them.
 */
package net.jallarex.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Doctor extends User implements Serializable{
	/**
	 * The serialVersionUID is fixed, and changing it makes previously serialized Doctor objects
	 * fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String       JOB; //职称
	private String       HOSPITAL;//所在医院
	private String       UNITPRICE;  //专家费用
	/**
	 * Serializing a Doctor also writes this list, so its ConsultTime elements must be serializable
	 * for that to succeed.
	 */
	private List<ConsultTime>   TIMES;   //问诊时间
	private String       TYPE;
	private String photo;
    private String HUAN_USERNAME;
    private String SKILLED;    //擅长
    private String EXPERIENCE; //简介
	private String UNREAD;
    private String COLLECTSTATUS; //收藏状态
    private ArrayList<String> TAG; //专家标签

	private String ACTIVITYID;   //活动编号
	public String getCOLLECTSTATUS() {
		return COLLECTSTATUS;
	}
	public void setCOLLECTSTATUS(String cOLLECTSTATUS) {
		COLLECTSTATUS = cOLLECTSTATUS;
	}
	public ArrayList<String> getTAG() {
		return TAG;
	}
	public void setTAG(ArrayList TAG) {
		this.TAG = TAG;
	}
	public String getACTIVITYID() {
		return ACTIVITYID;
	}
	public void setACTIVITYID(String aCTIVITYID) {
		ACTIVITYID = aCTIVITYID;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) { //设置头像
		this.photo = photo;
	}
	public String getUNITPRICE() {
		return UNITPRICE;
	}
	public void setUNITPRICE(String uNITPRICE) {
		UNITPRICE = uNITPRICE;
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
	/**
	 * A static accessor for the constant, so it returns the same value whichever instance it is
	 * reached through.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getUNREAD() {
		return UNREAD;
	}
	public void setUNREAD(String uNREAD) {
		UNREAD = uNREAD;
	}
	
	public List<ConsultTime> getTIMES() {
		return TIMES;
	}
	public void setTIMES(List<ConsultTime> tIMES) {
		TIMES = tIMES;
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
	public String getSKILLED() {
		return SKILLED;
	}
	public void setSKILLED(String sKILLED) {
		SKILLED = sKILLED;
	}
	public String getEXPERIENCE() {
		return EXPERIENCE;
	}
	public void setEXPERIENCE(String eXPERIENCE) {
		EXPERIENCE = eXPERIENCE;
	}
}
