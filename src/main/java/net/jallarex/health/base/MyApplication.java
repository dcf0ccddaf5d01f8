/*
 * Application subclass whose onCreate records the instance and the context in static fields.
 * Everything else is process-wide static state that pages read and write directly, such as the
 * login user, FACE, SOS, RET_DATE and a 14-day glucose history. The assessment score lives in one
 * RegisterEntity, which doRegisteAdd and doRigisteResta change in place.
 */
package net.jallarex.health.base;

import android.app.Application;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.jallarex.health.entity.RegisterEntity;
import net.jallarex.health.entity.User;

/**
 * 旧版本的 Application：保存登录用户、健康评估和近 14 天血糖等全局数据
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    public static Context applicationContext;

    /**
     * 是否已登录
     */
    public static boolean isLogin = false;
    public static User currentUser;
    /**
     * 用户头像
     */
    public static String FACE;
    private static String SOS;
    private static String RET_DATE;
    /**
     * 设备是否有计步传感器
     */
    public static boolean hasSensor = false;
    /**
     * 血糖记录是否改过，首页据此刷新
     */
    public static boolean modify_boold = false;
    /**
     * 近 14 天的日期，以及每天餐前、餐后的血糖值
     */
    public static String[] day14 = new String[14];
    /**
     * day14, dbBef and dbAft each hold 14 entries and share one index per day.
     */
    public static double[] dbBef = new double[14];
    public static double[] dbAft = new double[14];
    private static RegisterEntity registerEntity = new RegisterEntity();

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = this;
    }

    public String getCurrentDate() {
        // Formats the current date in the default time zone with the pattern yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(User user) {
        currentUser = user;
    }

    public static String getFACE() {
        return FACE;
    }

    public static void setFACE(String face) {
        FACE = face;
    }

    public static String getSOS() {
        return SOS;
    }

    public static void setSOS(String sos) {
        SOS = sos;
    }

    public static String getRET_DATE() {
        return RET_DATE;
    }

    public static void setRET_DATE(String retDate) {
        RET_DATE = retDate;
    }

    public static double[] getDbBef() {
        // Returns the shared array itself, so writes through it change the global history.
        return dbBef;
    }

    public static double[] getDbAft() {
        return dbAft;
    }

    /**
     * 健康评估（注册时填写）的资料和得分
     */
    public static RegisterEntity getRegisterEntity() {
        return registerEntity;
    }

    /**
     * 健康评估：选择一项后加分
     */
    public static void doRegisteAdd(int score) {
        // Adds to the score held in registerEntity, and doRigisteResta subtracts the same amount;
        // e.g. 10 plus 4 gives 14, and going back 4 restores 10.
        registerEntity.setSCORE(registerEntity.getSCORE() + score);
    }

    /**
     * 健康评估：返回上一步时减去这一步加的分
     */
    public static void doRigisteResta(int score) {
        registerEntity.setSCORE(registerEntity.getSCORE() - score);
    }
}
