/*
 * Checks phone and ID card numbers against fixed patterns after trimming whitespace, and null
 * fails both checks. Also masks the middle of an 11-character phone number.
 */
package net.jallarex.health.utils;

import java.util.regex.Pattern;

/**
 * 手机号、身份证号校验
 */
public class RegexUtils {

    /**
     * Eleven digits in all: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Either 15 digits, or 17 digits followed by a digit or an X in either case; only length and
     * characters are checked.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /**
     * 11 位手机号
     */
    public static boolean checkPhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean checkMobile(String mobile) {
        return checkPhone(mobile);
    }

    /**
     * 隐藏手机号中间四位，如 138****5678
     */
    public static String phoneNoHide(String phone) {
        // Any other length, or null, comes back unchanged. Characters 4 to 7 are masked whether
        // they are digits or not.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 15 位或 18 位身份证号
     */
    public static boolean checkIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard.trim()).matches();
    }
}
