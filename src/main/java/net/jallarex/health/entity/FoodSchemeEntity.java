/*
 * Holds one day's meal plan as flat strings: a RETVAL and msg status, an id, a total and per-meal
 * heat values with one shared unit, per-meal image addresses and info texts, and a food_plan
 * string. Every field starts as an empty string rather than null, so a new object never returns
 * null from a getter until a setter stores null.
 */
package net.jallarex.health.entity;

import java.io.Serializable;

/**
 * 健康餐饮方案实体类
 */

public class FoodSchemeEntity implements Serializable {

    /**
     * The serialVersionUID is fixed, so serialized instances stay readable only while this value
     * is unchanged, and changing it causes InvalidClassException when older data is read.
     */
    private static final long serialVersionUID = 2711982825463415309L;

    /**
     * The empty-string defaults let callers call isEmpty() on a new object without a null check,
     * but passing null to a setter replaces that default with null.
     */
    private String RETVAL = "";
    private String msg = "";
    private String id = "";
    /**
     * 当天总热量
     */
    private String sumHotValue = "";
    /**
     * 早餐总热量
     */
    private String hotBF = "";
    /**
     * 中餐总热量
     */
    private String hotLC = "";
    /**
     * 晚餐总热量
     */
    private String hotDN = "";
    /**
     * 单位
     */
    private String unit = "";
    /**
     * 早餐图片地址
     */
    private String imgUrlBF = "";
    /**
     * 中餐图片地址
     */
    private String imgUrlLC = "";
    /**
     * 晚餐图片地址
     */
    private String imgUrlDN = "";
    /**
     * 早餐信息
     */
    private String infoBF = "";
    /**
     * 中餐信息
     */
    private String infoLC = "";
    /**
     * 晚餐信息
     */
    private String infoDN = "";
    /**
     * food_plan is independent of the per-meal fields, and setting it neither fills nor clears
     * them.
     */
    private String food_plan = "";

    public String getFood_plan() {
        return food_plan;
    }

    public void setFood_plan(String food_plan) {
        this.food_plan = food_plan;
    }

    public String getRETVAL() {
        return RETVAL;
    }

    public void setRETVAL(String RETVAL) {
        this.RETVAL = RETVAL;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSumHotValue() {
        return sumHotValue;
    }

    /**
     * Stores the total as given: it is not computed from hotBF, hotLC and hotDN, so breakfast
     * "300", lunch "500" and dinner "400" do not yield "1200" unless the caller sets that value.
     */
    public void setSumHotValue(String sumHotValue) {
        this.sumHotValue = sumHotValue;
    }

    public String getHotBF() {
        return hotBF;
    }

    public void setHotBF(String hotBF) {
        this.hotBF = hotBF;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHotLC() {
        return hotLC;
    }

    public void setHotLC(String hotLC) {
        this.hotLC = hotLC;
    }

    public String getHotDN() {
        return hotDN;
    }

    public void setHotDN(String hotDN) {
        this.hotDN = hotDN;
    }

    public String getImgUrlBF() {
        return imgUrlBF;
    }

    public void setImgUrlBF(String imgUrlBF) {
        this.imgUrlBF = imgUrlBF;
    }

    public String getImgUrlLC() {
        return imgUrlLC;
    }

    public void setImgUrlLC(String imgUrlLC) {
        this.imgUrlLC = imgUrlLC;
    }

    public String getImgUrlDN() {
        return imgUrlDN;
    }

    public void setImgUrlDN(String imgUrlDN) {
        this.imgUrlDN = imgUrlDN;
    }

    public String getInfoBF() {
        return infoBF;
    }

    public void setInfoBF(String infoBF) {
        this.infoBF = infoBF;
    }

    public String getInfoLC() {
        return infoLC;
    }

    public void setInfoLC(String infoLC) {
        this.infoLC = infoLC;
    }

    public String getInfoDN() {
        return infoDN;
    }

    public void setInfoDN(String infoDN) {
        this.infoDN = infoDN;
    }
}
