/*
 * Decodes reply packets from a scale given as hexadecimal strings, two characters per byte, and
 * reads fields at fixed character offsets. parse12 stores the decimal flag, status and battery
 * bytes in static fields. parse10 later reads the shared SD flag to scale the weight, so parse12
 * must run first for a packet's decimal setting to apply; until then SD is null and weights are
 * divided by 100. parse10 writes decoded values into the Yolanda_User it receives and returns that
 * same object, and parse14 only logs whether a setting was accepted.
 */
package net.jallarex.health.intelligentdevice.yolanda.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

import net.jallarex.health.intelligentdevice.yolanda.entity.Yolanda_User;

public class InstructionUtil {
    //电量
    public static String BV;
    //小数位标志
    public static String SD;
    //状态
    public static String SV;

    /**
     * 解析设备返回包，记录小数位标志、状态和电量
     */
    public static void parse12(String data12){
        //小数位标志
        SD = data12.substring(26, 28);
        //状态
        SV = data12.substring(24, 26);
        //电量
        BV = data12.substring(28, 30);
    }

    /**
     * 解析测量数据包，把体重及体脂数据写入yolanda_user
     */
    public static Yolanda_User parse10(String data10,Yolanda_User yolanda_user){
        // Characters 12-16 are bytes 6 and 7, read big-endian: "01" and "F4" give 1 * 256 + 244 =
        // 500.
        String weightHigh = data10.substring(12, 14);
        String weightLow = data10.substring(14, 16);
        //00正常，01脂肪率，02骨量
        String testFlag = data10.substring(16, 18);

        double d1 = Integer.parseInt(weightHigh, 16);
        double d2 = Integer.parseInt(weightLow, 16);
        double tempWeight = d1 * 256 + d2;
        double weightValue = 0;
        // SD "00" means one decimal, so 500 becomes 50.0; any other value, including null, divides
        // by 100 and gives 5.00.
        if ("00".equals(SD)) {
            weightValue = tempWeight / 10.0;
        } else {
            weightValue = tempWeight / 100.0;
        }
        // Only flags "00" and "01" store the weight; "02" and any other flag leave the user's
        // weight unchanged, though the weight is still logged below.
        if("00".equals(testFlag)) {
            yolanda_user.setWeight(weightValue);
        } else if("01".equals(testFlag)) {
            yolanda_user.setWeight(weightValue);
            //脂肪率
            Log.e(InstructionUtil.class.getName(),"脂肪率测试返回");
            // Fat, water and muscle are each a big-endian pair of bytes scaled by one decimal:
            // "01" "2C" gives 300, i.e. 30.0.
            int fatHigh = Integer.valueOf(data10.substring(26, 28), 16);
            int fatLow = Integer.valueOf(data10.substring(28, 30), 16);
            double fatValue = fatHigh * 256 + fatLow;
            //小数点
            fatValue = fatValue / 10.0;
            Logger.i(InstructionUtil.class.getName()+"脂肪率:" + fatValue);
            yolanda_user.setFat(fatValue);
            //水分率
            int waterHigh = Integer.valueOf(data10.substring(30, 32), 16);
            int waterLow = Integer.valueOf(data10.substring(32, 34), 16);
            double waterValue = waterHigh * 256 + waterLow;
            waterValue = waterValue / 10.0;
            Logger.i(InstructionUtil.class.getName()+"水分率:" + waterValue);
            yolanda_user.setTbw(waterValue);
            //肌肉率
            int muscleHigh = Integer.valueOf(data10.substring(34, 36), 16);
            int muscleLow = Integer.valueOf(data10.substring(36, 38), 16);
            double muscleValue = muscleHigh * 256 + muscleLow;
            //小数点
            muscleValue = muscleValue / 10.0;
            yolanda_user.setMus(muscleValue);
            Logger.i(InstructionUtil.class.getName()+"肌肉值:" + muscleValue);
        } else if("02".equals(testFlag)) {
            //骨量测试返回
            Logger.i(InstructionUtil.class.getName()+"骨量测试返回");
            //骨量
            int boneValue = Integer.valueOf(data10.substring(30, 32), 16);
            // In the bone branch the single byte at characters 30-32 is only logged; no field of
            // yolanda_user is changed.
            Logger.i(InstructionUtil.class.getName()+"骨量:" + boneValue);
        }
        Logger.i(InstructionUtil.class.getName()+"体重为:" + weightValue);
        return yolanda_user;
    }
    //参数设置回复
    public static void parse14(String data14){
       // Byte 8 (characters 16-18) equal to "01" means the scale accepted the parameters; every
       // other value is logged as a failure.
       if("01".equals(data14.substring(16, 18))) {
        //设置成功
        Log.e(InstructionUtil.class.getName(),"参数设置成功");
        } else {
        //设置失败
        Log.e(InstructionUtil.class.getName(),"参数设置失败");
        }
    }
}
