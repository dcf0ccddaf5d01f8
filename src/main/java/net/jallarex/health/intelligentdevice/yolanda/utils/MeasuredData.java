/*
 * Plain holder for one scale measurement together with the profile it was taken for and its local
 * and server ids. Every numeric field is a primitive, so an unset value reads as 0 rather than
 * null, while date, mac and birthday stay null until set. The getters and setters store and return
 * values as given, with no checks or conversion. calcAge is the only derived value, and it relies
 * on DateUtil.yearsSince.
 */
package net.jallarex.health.intelligentdevice.yolanda.utils;

import java.util.Date;

public class MeasuredData {
    /**
     * The Date fields hold the caller's object by reference, so later changes to that Date show
     * through getDate and getBirthday.
     */
    private Date date;
    private String mac;
    private double score;
    private double weight;
    private double bmi;
    private double bodyfat;
    private double subfat;
    /**
     * visfat, bodyage and the body measurements below are ints, so fractional inputs must be
     * converted before they reach these setters.
     */
    private int visfat;
    private double water;
    private double bmr;
    private int bodyage;
    private double muscle;
    private double bone;
    private int height;
    private int waistline;
    private int hip;
    private int scaleType;

    private int userType;
    private int gender;
    private Date birthday;
    private double resistance;

    /**
     * These ids, like localId and serverId, default to 0 when never set, so 0 cannot be told apart
     * from an unassigned id.
     */
    private long userServerId;
    private long userInfoServerId;
    private long localId;
    private long serverId;
    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    /**
     * Requires birthday to be set, because yearsSince dereferences it and a null throws
     * NullPointerException. Only calendar years are subtracted, so a December 2000 birthday
     * checked in January 2010 gives 10.
     */
    public int calcAge(){
        return DateUtil.yearsSince(birthday);
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBodyfat(double bodyfat) {
        this.bodyfat = bodyfat;
    }

    public void setSubfat(double subfat) {
        this.subfat = subfat;
    }

    public void setVisfat(int visfat) {
        this.visfat = visfat;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }

    public void setBodyage(int bodyage) {
        this.bodyage = bodyage;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public void setBone(double bone) {
        this.bone = bone;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWaistline(int waistline) {
        this.waistline = waistline;
    }

    public void setHip(int hip) {
        this.hip = hip;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }

    public void setUserServerId(long userServerId) {
        this.userServerId = userServerId;
    }

    public void setUserInfoServerId(long userInfoServerId) {
        this.userInfoServerId = userInfoServerId;
    }

    public Date getDate() {
        return date;
    }

    public String getMac() {
        return mac;
    }

    public double getScore() {
        return score;
    }

    public double getWeight() {
        return weight;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBodyfat() {
        return bodyfat;
    }

    public double getSubfat() {
        return subfat;
    }

    public int getVisfat() {
        return visfat;
    }

    public double getWater() {
        return water;
    }

    public double getBmr() {
        return bmr;
    }

    public int getBodyage() {
        return bodyage;
    }

    public double getMuscle() {
        return muscle;
    }

    public double getBone() {
        return bone;
    }

    public int getHeight() {
        return height;
    }

    public int getWaistline() {
        return waistline;
    }

    public int getHip() {
        return hip;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getUserType() {
        return userType;
    }

    public int getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public double getResistance() {
        return resistance;
    }

    public long getUserServerId() {
        return userServerId;
    }

    public long getUserInfoServerId() {
        return userInfoServerId;
    }
}
