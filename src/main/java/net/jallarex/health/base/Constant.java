/*
 * Collects the app's shared static values: server endpoint strings built by appending a path to
 * STClient.BASE_URL, intent action, extra and preference key names, numeric category, request and
 * share codes, and Chinese description texts for four levels of physical work. Most fields are
 * final constants. LOGIN_STATE, LOGIN_STATE_01 and the ITEM_ ints are plain static fields, so any
 * code can reassign them at runtime.
 */
package net.jallarex.health.base;

import net.jallarex.health.http.STClient;

/**
 * 各种常量的配置
 */
public class Constant {


    /**
     * 各种下载地址
     */
    public static final String CheckUpdate = STClient.BASE_URL + "getandroidAppVersion?device_type=0";

    public static final String download_Url = "http://app-downloads.example/upload/app/download/";

    /**
     * The news category codes are held as strings, not ints, so they must be compared with equals
     * and are passed on as text.
     */
    public static final String NEWS_ZLCS = "12";
    public static final String NEWS_SXTY = "13";
    public static final String NEWS_YYYS = "14";
    public static final String NEWS_KXYD = "15";
    public static final String NEWS_XWSD = "16";


    /**
     * Both payment notify addresses are the shared base URL plus a fixed path, so they follow
     * whatever base URL the HTTP client is built with.
     */
    public static final String NotifyURL = STClient.BASE_URL + "alipayNotifyUrl";
    public static final String WX_NotifyURL = STClient.BASE_URL + "weixinNotifyUrl";
    /**
     * Not final, so these are not compile-time constants: callers read the current value, and an
     * assignment anywhere changes it for every later reader.
     */
    public static String LOGIN_STATE = "login_state";
    public static String LOGIN_STATE_01 = "other_login";
    public static final String ACCOUNT_CONFLICT = "conflict";
    /**
     * STActivity registers each instance for this broadcast action and finishes itself when it
     * arrives, so sending it closes every live screen.
     */
    public static final String EXIT_APP = "exit_app";      // 退出程序


    public static final String EXTRA_BUNDLE = "cgm_bundle";


    /**
     * Each STEP value is identical to its own name.
     */
    public static final String STEP1 = "STEP1";
    public static final String STEP2 = "STEP2";
    public static final String STEP3 = "STEP3";
    public static final String STEP4 = "STEP4";
    public static final String STEP5 = "STEP5";
    /**
     * The GD_ codes (158–162) and the WL_ codes below (154–157) are numeric strings with no value
     * repeated across the two groups, so a new code should not reuse any of them.
     */
    public static final String GD_CYZCY = "158";
    public static final String GD_ZYSL = "159";
    public static final String GD_DFYF = "162";
    public static final String GD_XLFA = "161";
    public static final String GD_SMFA = "160";

    public static final String WL_AM = "154";
    public static final String WL_GS = "155";
    public static final String WL_AJ = "156";
    public static final String WL_ZL = "157";


    /**
     * Each bound pair is made of key names rather than numbers; the limits themselves are stored
     * under these keys elsewhere.
     */
    public static final String SLEEP_BEFORE_HEIGHT = "sleep_before_height";         // 睡前数据(上限)
    public static final String SLEEP_BEFORE_LOW = "sleep_before_low";               // 睡前数据(下限)

    public static final String EAT_BEFORE_HEIGHT = "eat_before_height";             // 饭前血糖(上限)
    public static final String EAT_BEFORE_LOW = "eat_before_low";                   // 饭前血糖(下限)
    public static final String EAT_AFTER_HEIGHT = "eat_after_HEIGHT";               // 饭后血糖(上限)
    public static final String EAT_AFTER_LOW = "eat_after_low";                     // 饭后血糖(下限)

    public static final String AM_HEIGHT = "am_height";                             // 凌晨血糖(上限)
    public static final String AM_LOW = "am_low";                                   // 凌晨血糖(下限)

    /**
     * 备注界面标识：编辑备注 / 编辑用药
     */
    public static final String EDIT_DIED = "edit_died";
    public static final String EDIT_DRUG = "edit_drug";



    /**
     * ITEM_XUETANG has no initializer, so it reads 0 until some code assigns it.
     */
    public static int ITEM_FOOD = 1;
    public static int ITEM_DRUG = 2;
    public static int ITEM_SPORTS = 3;
    public static int ITEM_XUETANG;


    /**
     * Request codes 21, 22 and 33 are distinct, so a result handler can tell which request it
     * belongs to.
     */
    public static final int RECORD_PRESS = 21;
    public static final int IMAGE_PICKER = 22;
    public static final int TIMESELECT = 33;


    public static final int SHARE_IMG = 17;
    public static final int SHARE_VIDEO = 18;
    public static final int SHARE_MUSIC = 19;


    // 劳动强度说明
    public static final String MSG_WORK1 = "卧床\n"
            + "长期卧坐、坐椅及只能室内生活不能外出";

    /**
     * Like MSG_WORK1, each text is a title, a newline, then the description, so a view can split
     * on the first newline.
     */
    public static final String MSG_WORK2 = "轻体力劳动\n"
            + "75%的时间坐着或站着，25%的时间站着活动，如以坐为主，" +
            "如办公、修理钟表、店员售货，教师讲课，一般实验操作等";
    public static final String MSG_WORK3 = "中等体力劳动\n"
            + "25%的时间坐着或站着，75%的时间从事特定职业活动，如学生，机动车驾驶员，电工";

    public static final String MSG_WORK4 = "重体力劳动\n"
            + "40%的时间坐着或站着，60%的时间从事特定职业活动，如农民，炼钢工，运动员，舞蹈";

    /**
     * REQUEST_SERVER reuses the value 2 and the two MSG_ codes are 0 and 1, so the three are only
     * distinct from each other.
     */
    public static final int REQUEST_SERVER = 2;
    public static final int MSG_FROM_CLIENT = 0;
    public static final int MSG_FROM_SERVER = 1;


    /**
     * 0x12345 is 74565 in decimal.
     */
    public static final int Refersh = 0x12345;          //刷新标识


    /** 会话类型 */
    public static final int CHATTYPE_SINGLE = 1;
    /**
     * Chat type values run from 1 to 3; 0 is not a valid type.
     */
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /**
     * Key name under which a chat partner's id is passed.
     */
    public static final String CHAT_USER_ID = "userId";

}
