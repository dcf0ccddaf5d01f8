/*
 * Keeps one in-memory copy of the food test state, filled lazily from a private preferences file
 * on the first getInstance call and written back whole by save. Setters only change that shared
 * copy, so nothing reaches storage until save runs. save writes every field, and commit makes it a
 * synchronous write. The field initialisers double as the defaults for keys the file does not yet
 * hold.
 */
package net.jallarex.health.bean;

import android.content.Context;
import android.content.SharedPreferences;

import net.jallarex.health.utils.SpUtil;

/**
 * The food self test's answers and result, one instance for the app, kept in the preferences file
 * SpUtil.FOOD_TEST under the SpUtil.FOOD_TEST_* keys. Setters change the instance; save writes it.
 */
public class FoodTestBean {
    /**
     * Shared copy that stays null until the first getInstance, then is kept for the life of the
     * process, so later calls ignore their Context and never reread the file.
     */
    private static FoodTestBean instance;

    /**
     * The initial values here (labor 1, bmi "0", height 165, weight 60, the rest 0 or empty) are
     * what a fresh install reads back, because each load passes the current field as the fallback.
     */
    private int isTest;
    private int labor = 1;
    private String bmi = "0";
    private int dan;
    private int tan;
    private int zhi;
    private int heat;
    private String figure = "";
    private float height = 165;
    private float weight = 60;
    private int progress;

    /**
     * Synchronized, like save, so that two threads cannot both build the instance at once.
     */
    public static synchronized FoodTestBean getInstance(Context context) {
        if (instance == null) {
            SharedPreferences sp = prefs(context);
            FoodTestBean b = new FoodTestBean();
            b.isTest = sp.getInt(SpUtil.FOOD_TEST_ISTEST, b.isTest);
            b.labor = sp.getInt(SpUtil.FOOD_TEST_LABOR, b.labor);
            b.bmi = sp.getString(SpUtil.FOOD_TEST_BMI, b.bmi);
            b.dan = sp.getInt(SpUtil.FOOD_TEST_DAN, b.dan);
            b.tan = sp.getInt(SpUtil.FOOD_TEST_TAN, b.tan);
            b.zhi = sp.getInt(SpUtil.FOOD_TEST_ZHI, b.zhi);
            b.heat = sp.getInt(SpUtil.FOOD_TEST_HEAT, b.heat);
            b.figure = sp.getString(SpUtil.FOOD_TEST_FIGURE, b.figure);
            b.height = sp.getFloat(SpUtil.FOOD_TEST_HEIGHT, b.height);
            b.weight = sp.getFloat(SpUtil.FOOD_TEST_WEIGHT, b.weight);
            b.progress = sp.getInt(SpUtil.FOOD_TEST_PROGRESS, b.progress);
            instance = b;
        }
        return instance;
    }

    /**
     * Goes through getInstance, so a save before any load first reads the file and then writes the
     * same values back; commit blocks until the disk write ends.
     */
    public static synchronized void save(Context context) {
        FoodTestBean b = getInstance(context);
        prefs(context).edit()
                .putInt(SpUtil.FOOD_TEST_ISTEST, b.isTest)
                .putInt(SpUtil.FOOD_TEST_LABOR, b.labor)
                .putString(SpUtil.FOOD_TEST_BMI, b.bmi)
                .putInt(SpUtil.FOOD_TEST_DAN, b.dan)
                .putInt(SpUtil.FOOD_TEST_TAN, b.tan)
                .putInt(SpUtil.FOOD_TEST_ZHI, b.zhi)
                .putInt(SpUtil.FOOD_TEST_HEAT, b.heat)
                .putString(SpUtil.FOOD_TEST_FIGURE, b.figure)
                .putFloat(SpUtil.FOOD_TEST_HEIGHT, b.height)
                .putFloat(SpUtil.FOOD_TEST_WEIGHT, b.weight)
                .putInt(SpUtil.FOOD_TEST_PROGRESS, b.progress)
                .commit();
    }

    /**
     * Every load and save opens the same private file, SpUtil.FOOD_TEST, through the application
     * context.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SpUtil.FOOD_TEST, Context.MODE_PRIVATE);
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public int getLabor() {
        return labor;
    }

    public void setLabor(int labor) {
        this.labor = labor;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public int getDan() {
        return dan;
    }

    public void setDan(int dan) {
        this.dan = dan;
    }

    public int getTan() {
        return tan;
    }

    public void setTan(int tan) {
        this.tan = tan;
    }

    public int getZhi() {
        return zhi;
    }

    public void setZhi(int zhi) {
        this.zhi = zhi;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
