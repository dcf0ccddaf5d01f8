/*
 * Declares named int codes from 0x1000 to 0x1030, all distinct. Each one labels a kind of user
 * action or result. The hex values go up like decimal numbers, so 0x100A–0x100F, 0x101A–0x101F and
 * 0x102A–0x102F are never assigned.
 */
package net.jallarex.health.common;

public class EventThing  {

    /**
     * The values are hexadecimal, so this one is 4096 in decimal.
     */
    public static final int RECORD_CALENDAL=0x1000;// 记录日期
    public static final int RECORD_PRESS=0X1001;//添加血压
    public static final int RECORD_HEART=0X1002;//添加心跳
    public static final int RECORD_WEIGHT=0X1003;//添加体重



    public static final int TEXT_INPUT=0x1004;//输入文字
    public static final int VOICE_INPUT=0x1005;//语音输入

    public static final int DELPHOTO=0x1006;// 删除图版

    public static final int MYSERVICE=0x1007;// 已购买服务

    public static final int ORDER=0x1008;//订单

    public static final int NOSERVICE=0X1009;//以为购买服务

    /**
     * This follows 0x1009 directly, skipping 0x100A–0x100F.
     */
    public static final int BIRTHDAY=0x1010;//选择生日

    public static final int INSURE=0X1011;//选择保险

    public static final int ILLNESS=0X1012;//选择疾病类型

    public static final int CASEDATE=0X1013;//选择病历日期

    public static final int ADDDRUG=0X1014;// 添加药物

    public static final int SENICE=0X1015;// 添加服务

    public static final int ADDMEDIC=0x1016;//添加一站式药物

    public static final int SEARCHDOCTOR=0X1017;

    public static final int SUGERSELECT=0X1018;// 查询血糖

    public static final int FUZHENDRUG=0X1019;//复诊添加药

    public static final int TIMESELECT=0X1020;//选择运动时间

    public static final int MEDICSELECT=0X1021;//添加药方

    public static final int RECORD_HEIGHT=0X1022;// 记录身高

    public static final int RECORD_WAIST=0X1023;// 记录腰围

    public static final int SAVE_SUCCESS=0X1024;// 保存信息成功

    /**
     * SPORT_RECORD takes 0x1027 even though the lines below declare 0x1025 and 0x1026. Check every
     * value, not just the last line, before choosing a new code.
     */
    public static final int SPORT_RECORD=0X1027;// 记录运动

    public static final int SAVE_DIED =0X1025; //已经保存过

    public static final int SAVE_MEDIC=0X1026;

    public static final int SPORT_STEP=0X1028;

    public static final int HAS_SENSOR=0X1029;

    /**
     * 0x1030 is the highest code, and 0x102A–0x102F remain unused.
     */
    public static final int DYNAMIC_EAT_DAY=0X1030;

}
