/*
 * A mutable record of one body-measurement result plus the user and device identifiers it belongs
 * to. It is built and read entirely through getter and setter pairs, with no validation. The only
 * derived value is calcAge, which hands the stored birthday to DateUtil.ageInYears. Numeric fields
 * start at zero and the Date and String fields at null, so an unset measurement reads as 0 rather
 * than absent.
 */
package net.jallarex.health.yolanda.utils;

import java.util.Date;

public class MeasuredData {

	/**
	 * Read by calcAge, which dereferences it, so it must be set first. The setter stores the
	 * caller's Date reference itself.
	 */
	private Date birthday;

	private double bmi;

	private double bmr;

	private int bodyage;

	private double bodyfat;

	private double bone;

	/**
	 * The stored Date reference is returned as is by getDate.
	 */
	private Date date;

	private int gender;

	private int height;

	private int hip;

	/**
	 * Kept separate from serverId, and neither is assigned anywhere in this class except through
	 * its setter.
	 */
	private long localId;

	/**
	 * Stored and returned unchanged, with no format check.
	 */
	private String mac;

	private double muscle;

	private double resistance;

	private int scaleType;

	private double score;

	private long serverId;

	private double subfat;

	private long userInfoServerId;

	private long userServerId;

	private int userType;

	private int visfat;

	private int waistline;

	private double water;

	private double weight;

	public int calcAge() {
		// Counts only the difference between the current year and the birthday's year, so an entry
		// whose birthday falls later this year still gets the full count.
		return DateUtil.ageInYears(birthday);
	}

	public Date getBirthday() {
		// Returns the same Date object held in the field, so changing it changes what calcAge
		// sees.
		return birthday;
	}

	public double getBmi() {
		return bmi;
	}

	public double getBmr() {
		return bmr;
	}

	public int getBodyage() {
		return this.bodyage;
	}

	public double getBodyfat() {
		return bodyfat;
	}

	public double getBone() {
		return bone;
	}

	public Date getDate() {
		return date;
	}

	public int getGender() {
		return gender;
	}

	public int getHeight() {
		return height;
	}

	public int getHip() {
		return this.hip;
	}

	public long getLocalId() {
		return localId;
	}

	public String getMac() {
		return this.mac;
	}

	public double getMuscle() {
		return muscle;
	}

	public double getResistance() {
		return resistance;
	}

	public int getScaleType() {
		return scaleType;
	}

	public double getScore() {
		return score;
	}

	public long getServerId() {
		return serverId;
	}

	public double getSubfat() {
		return this.subfat;
	}

	public long getUserInfoServerId() {
		return userInfoServerId;
	}

	public long getUserServerId() {
		return userServerId;
	}

	public int getUserType() {
		return userType;
	}

	public int getVisfat() {
		return this.visfat;
	}

	public int getWaistline() {
		return this.waistline;
	}

	public double getWater() {
		return water;
	}

	public double getWeight() {
		return weight;
	}

	public void setBirthday(Date birthday) {
		// No copy is made; a later change to the passed Date changes this record too.
		this.birthday = birthday;
	}

	public void setBmi(double bmi) {
		this.bmi = bmi;
	}

	public void setBmr(double bmr) {
		this.bmr = bmr;
	}

	public void setBodyage(int bodyage) {
		this.bodyage = bodyage;
	}

	public void setBodyfat(double bodyfat) {
		this.bodyfat = bodyfat;
	}

	public void setBone(double bone) {
		this.bone = bone;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setHip(int hip) {
		this.hip = hip;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setMuscle(double muscle) {
		this.muscle = muscle;
	}

	public void setResistance(double resistance) {
		this.resistance = resistance;
	}

	public void setScaleType(int scaleType) {
		this.scaleType = scaleType;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setServerId(long serverId) {
		this.serverId = serverId;
	}

	public void setSubfat(double subfat) {
		this.subfat = subfat;
	}

	public void setUserInfoServerId(long userInfoServerId) {
		this.userInfoServerId = userInfoServerId;
	}

	public void setUserServerId(long userServerId) {
		this.userServerId = userServerId;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setVisfat(int visfat) {
		this.visfat = visfat;
	}

	public void setWaistline(int waistline) {
		this.waistline = waistline;
	}

	public void setWater(double water) {
		this.water = water;
	}

	public void setWeight(double weight) {
		// Accepts any double, including negative values and zero.
		this.weight = weight;
	}

}
