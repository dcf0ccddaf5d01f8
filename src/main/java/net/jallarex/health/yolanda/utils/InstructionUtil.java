/*
 * Decodes hex-string frames in which every byte is two characters, so substring(2k, 2k+2) is byte
 * k. parse12 stores three single-byte values in shared static fields. parse10 reads SD from those
 * fields to choose the weight scale, so parse12 must run first; while SD is still null, the weight
 * is divided by 100. parse14 only logs a status byte.
 */
package net.jallarex.health.yolanda.utils;

import android.util.Log;

import net.jallarex.health.database.Yolanda_User;
import net.jallarex.health.util.LogUtils;

public class InstructionUtil {
    public static String BV;
    public static String SD;
    public static String SV;

    public static void parse12(String byteStr) {
        SD = byteStr.substring(26, 28);
        SV = byteStr.substring(24, 26);
        BV = byteStr.substring(28, 30);
    }

    public static Yolanda_User parse10(String byteStr, Yolanda_User yolanda_user) {
        String weigh = byteStr.substring(12, 14);
        String weigl = byteStr.substring(14, 16);
        String SID = byteStr.substring(16, 18);
        // Bytes 6 and 7 form a big-endian 16-bit value. With "01" and "F4", 256 + 244 = 500, which
        // becomes 50.0 when SD is "00" and 5.0 otherwise.
        double weight = 256 * Integer.parseInt(weigh, 16) + Integer.parseInt(weigl, 16);
        if ("00".equals(SD)) {
            weight = weight / 10;
        } else {
            weight = weight / 100;
        }
        // Byte 8 selects the frame kind. "02" sets nothing on the user, and any other value leaves
        // the user untouched. The comparison is case-sensitive.
        if ("00".equals(SID)) {
            yolanda_user.setWeight(weight);
        } else if ("01".equals(SID)) {
            yolanda_user.setWeight(weight);
            Log.e(InstructionUtil.class.getName(), "脂肪率测试返回");
            // Fat, water and muscle are each big-endian pairs scaled by 10, taken from bytes
            // 13–14, 15–16 and 17–18.
            int fatH = Integer.valueOf(byteStr.substring(26, 28), 16);
            int fatL = Integer.valueOf(byteStr.substring(28, 30), 16);
            double fat = (256 * fatH + fatL) / 10.0;
            LogUtils.i(InstructionUtil.class.getName() + "脂肪率:" + fat);
            yolanda_user.setFat(fat);
            int TBWH = Integer.valueOf(byteStr.substring(30, 32), 16);
            int TBWL = Integer.valueOf(byteStr.substring(32, 34), 16);
            double TBW = (256 * TBWH + TBWL) / 10.0;
            LogUtils.i(InstructionUtil.class.getName() + "水分率:" + TBW);
            yolanda_user.setTbw(TBW);
            int MUSH = Integer.valueOf(byteStr.substring(34, 36), 16);
            int MUSL = Integer.valueOf(byteStr.substring(36, 38), 16);
            double MUS = (256 * MUSH + MUSL) / 10.0;
            yolanda_user.setMus(MUS);
            LogUtils.i(InstructionUtil.class.getName() + "肌肉值:" + MUS);
        } else if ("02".equals(SID)) {
            LogUtils.i(InstructionUtil.class.getName() + "骨量测试返回");
            // Only byte 15 is read, and it is logged, not stored.
            int Bone = Integer.valueOf(byteStr.substring(30, 32), 16);
            LogUtils.i(InstructionUtil.class.getName() + "骨量:" + Bone);
        }
        LogUtils.i(InstructionUtil.class.getName() + "体重为:" + weight);
        return yolanda_user;
    }

    public static void parse14(String byteStr) {
        // Byte 8 holds the result: exactly "01" means success, and anything else is logged as
        // failure.
        String ret = byteStr.substring(16, 18);
        if ("01".equals(ret)) {
            Log.e(InstructionUtil.class.getName(), "参数设置成功");
        } else {
            Log.e(InstructionUtil.class.getName(), "参数设置失败");
        }
    }
}
