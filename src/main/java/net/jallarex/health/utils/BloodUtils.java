/*
 * Classifies blood glucose readings as low (-1), normal (0) or high (1), using separate thresholds
 * for before meals, after meals, before sleep and early morning. The thresholds are static and
 * mutable: they hold defaults until setCusData overwrites them from CacheUtil, and every check
 * reads whatever was last loaded. getColor maps a reading-type code and a reading string to a
 * colour through these checks. getMinValue and getMaxValue give the widest low and high bounds.
 */
package net.jallarex.health.utils;

import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.Collections;

import net.jallarex.health.R;
import net.jallarex.health.base.STApplication;

/**
 * 血糖数值判断
 */

public class BloodUtils {
    /**
     * 血糖数据
     */
    public static float EAT_BEFORE_LOW = 3.9f;//餐食钱低血糖
    /**
     * Besides setCusData, any code can reassign these process-wide fields, and that changes every
     * later classification and colour.
     */
    public static float EAT_BEFORE_HEIHT = 6.1f;//餐食前高血糖

    public static float EAT_AFTER_LOW = 4.4f;//餐食后低血糖
    public static float EAT_AFTER_HEIGHT = 7.8f;//餐食后高血糖

    public static float SLEEP_LOW = 3.9f;//睡前低血糖
    public static float SLEEP_HEIGHT = 6.1f;//睡前高血糖

    public static float AM_LOW = 3.9f;//凌晨低血糖
    public static float AM_HEIGHT = 6.1f;//凌晨高血糖

    public static final String BEFORE_BLOOD_ONE = "您的血糖过低，有低血糖的危险，请立刻补充能量哦";
    public static final String BEFORE_BLOOD_TWO= "您的血糖控制非常棒，请继续保持";
    public static final String BEFORE_BLOOD_THREE= "您处在糖耐量受损的阶段，要加强运动和饮食管理";
    public static final String BEFORE_BLOOD_FOUR= "您的血糖控制非常不理想，是不是忘记服药了呢？";
    public static final String BEFORE_BLOOD_FIVE= "您非常危险，请及时到医院就诊，或者联系我们平台上的专业医生进行专业咨询!";

    public static final String AFTER_BLOOD_ONE= "您的血糖过低，您是否注射胰岛素后，进餐量过少了呢？请及时联系您的医生处理";
    public static final String AFTER_BLOOD_TWO= "您的血糖控制非常棒，请继续保持";
    public static final String AFTER_BLOOD_THREE= "您处在糖耐量受损的阶段，要加强运动和饮食管理并坚持记录监测日记";
    public static final String AFTER_BLOOD_FOUR= "您的血糖控制非常不理想，是不是忘记服药了呢？";
    public static final String AFTER_BLOOD_FIVE= "您非常危险，请及时到医院就诊，或者联系我们平台上的专业医生进行专业咨询!";


    /**
     * These match the values returned by the is*Normal methods, so callers can compare against
     * them.
     */
    public static final int BLOOD_LOW = -1;//低血糖
    public static final int BLOOD_NORMAL = 0; //正常血糖
    public static final int BLOOD_HIGH = 1; //高血糖

    /**
     * 设置自定义血糖值
     */
    public static void setCusData() {
        // Each key falls back to the same default as the field's initializer, so with nothing
        // cached the thresholds stay as they are. Keys are matched exactly as written, including
        // the upper-case eat_after_HEIGHT.
        EAT_BEFORE_LOW = CacheUtil.getFloat(STApplication.getInstance(),"eat_before_low",3.9f);
        EAT_BEFORE_HEIHT = CacheUtil.getFloat(STApplication.getInstance(),"eat_before_height",6.1f);

        EAT_AFTER_LOW = CacheUtil.getFloat(STApplication.getInstance(),"eat_after_low",4.4f);
        EAT_AFTER_HEIGHT = CacheUtil.getFloat(STApplication.getInstance(),"eat_after_HEIGHT",7.8f);

        SLEEP_LOW = CacheUtil.getFloat(STApplication.getInstance(),"sleep_before_low",3.9f);
        SLEEP_HEIGHT = CacheUtil.getFloat(STApplication.getInstance(),"sleep_before_height",6.1f);

        AM_LOW = CacheUtil.getFloat(STApplication.getInstance(),"am_low",3.9f) ;
        AM_HEIGHT = CacheUtil.getFloat(STApplication.getInstance(),"am_height",6.1f);

        // Logs all eight thresholds in field order, joined by dashes.
        Logger.e("设置用户自定义血糖值"+EAT_BEFORE_LOW+"-"+EAT_BEFORE_HEIHT+"-"+EAT_AFTER_LOW+"-"+EAT_AFTER_HEIGHT+"-"+SLEEP_LOW+"-"+SLEEP_HEIGHT+"-"+AM_LOW+"-"+AM_HEIGHT);
    }

    /**
     * 餐食前是否正常
     *
     * @param val
     * @return
     */
    public static int isBeforeNormal(double val) {
        // Compared as float, the thresholds' own precision, so 3.9 and 6.1 on a bound count as normal.
        if ((float) val < EAT_BEFORE_LOW) {
            return -1;
        } else if ((float) val > EAT_BEFORE_HEIHT) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 餐食后是否正常
     *
     * @param val
     * @return
     */
    public static int isAfterNormal(double val) {
        // With the defaults, 4.4 counts as normal, 4.3 returns -1 and 7.9 returns 1.
        if ((float) val < EAT_AFTER_LOW) {
            return -1;
        } else if ((float) val > EAT_AFTER_HEIGHT) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * 睡前是否正常
     * @param val
     * @return
     */
    public static int isSleepNormal(double val) {
        // The defaults equal the before-meal ones, but they are loaded from separate keys, so they
        // can diverge.
        if ((float) val < SLEEP_LOW) {
            return -1;
        } else if ((float) val > SLEEP_HEIGHT) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 凌晨是否正常
     * @param val
     * @return
     */
    public static int isAMNormal(double val) {
        if ((float) val < AM_LOW) {
            return -1;
        } else if ((float) val > AM_HEIGHT) {
            return 1;
        } else {
            return 0;
        }
    }

    public static float getMinValue(){
        // Boxes the four low bounds into a list; with the defaults the minimum is 3.9, and
        // getMaxValue gives 7.8.
        return Collections.min(Arrays.asList(EAT_AFTER_LOW,EAT_BEFORE_LOW,SLEEP_LOW,AM_LOW));
    }

    public static float getMaxValue(){
        return Collections.max(Arrays.asList(EAT_AFTER_HEIGHT,EAT_BEFORE_HEIHT,SLEEP_HEIGHT,AM_HEIGHT));
    }


    /**
     * 返回血糖的颜色
     * @param type
     * @param recod
     * @return
     */
    public static int getColor(String type,String recod){
        int colorLow = STApplication.getInstance().getResources().getColor(R.color.blue);
        int colorHeigh = STApplication.getInstance().getResources().getColor(R.color.warm_red);
        int colorNormal = STApplication.getInstance().getResources().getColor(R.color.btn_green_noraml);
        // An empty or absent reading gets the normal colour without being parsed.
        if(StringUtils.isEmpty(recod)){
            return colorNormal;
        }
        // A non-numeric reading throws NumberFormatException out of this method.
        double recod_=Double.parseDouble(recod);

        // Codes 0, 2 and 4 use before-meal limits, 1, 3 and 5 after-meal, 6 sleep and 7 early
        // morning. For example, type "3" with "8.2" gives isAfterNormal = 1, so warm_red.
        if (type.equals("0") || type.equals("2") || type.equals("4")) {//餐前血糖
            // Each check may run twice, which is harmless because it only reads the current
            // thresholds.
            if(isBeforeNormal(recod_)==BLOOD_NORMAL){
                return colorNormal;
            }else if(BLOOD_LOW==isBeforeNormal(recod_)){
                return colorLow;
            }else{
                return colorHeigh;
            }
        } else if (type.equals("1") || type.equals("3") || type.equals("5")) {
            if(isAfterNormal(recod_)==BLOOD_NORMAL){
                return colorNormal;
            }else if(BLOOD_LOW==isAfterNormal(recod_)){
                return colorLow;
            }else{
                return colorHeigh;
            }
        } else if (type.equals("6")) {
            if(isSleepNormal(recod_)==BLOOD_NORMAL){
                return colorNormal;
            }else if(BLOOD_LOW==isSleepNormal(recod_)){
                return colorLow;
            }else{
                return colorHeigh;
            }
        } else if (type.equals("7")) {
            if(isAMNormal(recod_)==BLOOD_NORMAL){
                return colorNormal;
            }else if(BLOOD_LOW==isAMNormal(recod_)){
                return colorLow;
            }else{
                return colorHeigh;
            }
        }else{
            // Any other type code gets the normal colour.
            return colorNormal;
        }
    }

}
