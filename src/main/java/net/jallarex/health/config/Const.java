/*
 * Shared constants: string codes for news, sex and category types, blood-glucose thresholds, int
 * codes for WGZJ type and state, and user-facing prompt texts.
 */
package net.jallarex.health.config;

/**
 * 程序常量配置
 */
public final class Const {

    /** STEP 常量 */
    public static final String STEP1 = "STEP1";

    public static final String STEP2 = "STEP2";

    public static final String STEP3 = "STEP3";

    public static final String STEP4 = "STEP4";

    public static final String STEP5 = "STEP5";

  //资讯类型
    public static final String NEWS_ZLCS = "12";
    public static final String NEWS_SXTY = "13";
    public static final String NEWS_YYYS = "14";
    public static final String NEWS_KXYD = "15";
    public static final String NEWS_XWSD = "16";

    //性别
    public final static String SEX_MAN = "0";
    /**
     * Sex codes are strings, so compare them with equals rather than ==.
     */
    public final static String SEX_WOMEN = "1";

    public final static String EDIT_DRUG = "edit_drug";
    public final static String EDIT_DIED = "edit_died";

    public final static String WL_ZL = "157";
    public final static String WL_AJ = "156";
    public final static String WL_AM = "154";
    public final static String WL_GS = "155";

    public final static String GD_CYZCY = "158";
    public final static String GD_SMFA = "160";
    public final static String GD_XLFA = "161";
    public final static String GD_DFYF = "162";
    public final static String GD_ZYSL = "159";


    // 血糖阈值: 餐后(AFT)与餐前(BEF)
    public final static double BLOOD_AFT_VAL = 7.8;
    /**
     * Doubles, so a decimal reading such as 7.0 exceeds the before-meal value while staying under
     * the after-meal one.
     */
    public final static double BLOOD_BEF_VAL = 6.1;

    /**
     * WGZJ 类型
     */
    public static final int WGZJ_TYPE_PASS = 0;
    /**
     * Type codes run 0 to 3 with no gaps.
     */
    public static final int WGZJ_TYPE_GIVE_WAY = 1;
    public static final int WGZJ_TYPE_RETURN_ITEM = 2;
    public static final int WGZJ_TYPE_PART_RETURN = 3;

    /**
     * WGZJ 状态 0. 成功 1. 失败
     */
    public static final int WGZJ_STATE_SUCCEED = 0;
    public static final int WGZJ_STATE_FAILED = 1;

    /**
     * 劳动强度提示语
     */
    public static final String MSG_WORK1 = "卧床\n"
            + "长期卧坐、坐椅及只能室内生活不能外出";
    /**
     * Each labour text is a heading line, a newline, then the description, so splitting on "\n"
     * gives title and detail.
     */
    public static final String MSG_WORK2 = "轻体力劳动\n"
            + "75%的时间坐着或站着，25%的时间站着活动，如以坐为主，如办公、修理钟表、店员售货，教师讲课，一般实验操作等";
    public static final String MSG_WORK3 = "中等体力劳动\n"
            + "25%的时间坐着或站着，75%的时间从事特定职业活动，如学生，机动车驾驶员，电工";
    public static final String MSG_WORK4 = "重体力劳动\n"
            + "40%的时间坐着或站着，60%的时间从事特定职业活动，如农民，炼钢工，运动员，舞蹈";

    /**
     * 密码输入提示语
     */
    public static final String MSG_PSW_CONFIRM_ERROR = "两次密码输入不一致,请重新输入";

    public static final String MSG_NEW_PSW_BLANK = "新密码不能为空";

    public static final String MSG_NEW_PSW_CONFIRM_BLANK = "密码确认不能为空";

    public static final String MSG_OLD_PSW_BLAND = "原密码不能为空";

    public static final String MSG_NO_LOGIN = "抱歉,您当前的身份为游客,更多功能请注册登录!";
}
