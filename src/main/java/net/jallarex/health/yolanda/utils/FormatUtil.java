/*
 * Number and string formatting helpers. Rounding goes through BigDecimal built from the double's
 * decimal string, and the remaining methods pad, strip, split or build small character sets;
 * DateUtil.joinDate relies on padTwoDigits.
 */
package net.jallarex.health.yolanda.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

public class FormatUtil {

    /**
     * One fractional digit, shared by every formatOneDecimal call.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.0");

    public static double roundTo(double src, int digit) {
        if (digit < 0) {
            throw new IllegalArgumentException("需要保留的位数不能小于零");
        }
        // Building from Double.toString keeps the shortest decimal form. So 2.675 rounds HALF_UP
        // to 2.68, rather than carrying its binary expansion below 2.675.
        BigDecimal b = new BigDecimal(Double.toString(src));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the requested scale performs the rounding. A negative digit is
        // rejected above.
        return b.divide(one, digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String randomDigits() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            int digit = random.nextInt();
            // nextInt can be negative, making the remainder lie in -9..9, so abs keeps each char a
            // single digit. The result may start with 0.
            sb.append(Math.abs(digit % 10));
        }
        return sb.toString();
    }

    public static String formatOneDecimal(double input) {
        return decimalFormat.format(input);
    }

    public static String padTwoDigits(final int number) {
        if (number < 10) {
            // Values below 10 get a leading zero, so 7 becomes "07".
            return "0" + number;
        } else {
            return "" + number;
        }
    }

    public static String removeChar(String str, char delCh) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch != delCh) {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    public static String[] splitDashes(String string) {
        // Appending "" turns a null argument into the text "null" instead of throwing.
        return (string + "").split("\\-");
    }

    public static double roundOneDecimal(double src) {
        BigDecimal b = new BigDecimal(Double.toString(src));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static char[] charTable() {
        // 26 lowercase, then 26 uppercase, then 14 digits and symbols fill exactly 66 slots: a–z
        // at 0–25, A–Z at 26–51, the rest at 52–65.
        char[] resu = new char[66];
        int[] lower = new int[26];
        for (int i = 0; i < lower.length; i++) {
            lower[i] = 97 + i;
            resu[i] = (char) lower[i];
        }
        char[] upper = new char[26];
        int[] upp = new int[26];
        for (int i = 0; i < upp.length; i++) {
            upp[i] = 65 + i;
            upper[i] = (char) upp[i];
        }
        for (int i = 0; i < upper.length; i++) {
            resu[i + lower.length] = upper[i];
        }
        char[] arr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '@',
                '.', '-', '_'};
        for (int i = 0; i < arr.length; i++) {
            resu[i + lower.length + upper.length] = arr[i];
        }
        return resu;
    }

    public static String[] splitDecimalWithUnit(double input) {
        // Splits the default double text at the point, so 12.5 gives ["12", ".5分"].
        String[] array = (input + "").split("\\.");
        array[1] = "." + array[1] + "分";
        return array;
    }
}
