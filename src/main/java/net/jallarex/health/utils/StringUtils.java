/*
 * Null-tolerant text helpers that check for emptiness, supply fallbacks, shorten text with an
 * ellipsis and check a password length range.
 */
package net.jallarex.health.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * <br>
 * 类描述:常用字符串工具类
 */
public class StringUtils {

    /**
     * 字符序列是否为空
     *
     * @param seq
     * @return
     */
    public static boolean isEmpty(CharSequence seq) {
        if (seq == null) {
            return true;
        }
        // Besides null and zero length, the literal text "null" in any case counts as empty, so
        // input such as "NULL" is treated as missing by every helper below.
        return TextUtils.isEmpty(seq) || "null".equalsIgnoreCase(seq.toString());
    }

    /**
     * 字符序列为空则返回空字符串
     *
     * @param seq
     * @return
     */
    public static CharSequence emptyStr(CharSequence seq) {
        if (isEmpty(seq)) {
            return "";
        } else {
            // The original object is returned as it is, not as a String.
            return seq;
        }
    }

    /**
     * 字符序列为空则返回空字符串
     *
     * @param seq
     * @return
     */
    public static String nullStr(CharSequence seq) {
        if (isEmpty(seq)) {
            return "";
        } else {
            return seq.toString();
        }
    }

    /**
     * 字符序列为空则返回指定字符串
     *
     * @param seq
     * @param emptyStr
     * @return
     */
    public static String nullStr(CharSequence seq, String emptyStr) {
        if (isEmpty(seq)) {
            return emptyStr;
        } else {
            return seq.toString();
        }
    }

    public static String MD5(String str_sing) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        StringBuilder sb = new StringBuilder();
        byte[] array = md5.digest(str_sing.getBytes());
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i] & 0x11);
        }
        return sb.toString();
    }
    /**
     * 格式化字符串
     * @param str
     * @param len 保留字符长度
     * @return
     */

    public static String formatStr(String str,int len){
        if (isEmpty(str)){
            return "";
        }else {
            // Keeps the first len characters and adds three dots only when the text is longer:
            // "abcdef" with len 4 gives "abcd...", while "abcd" is returned unchanged.
            return str.length()>len?str.substring(0,len)+"...":str;
        }
    }

    /**
     * 判断用户密码长度
     * @param str
     * @return
     */
    public static boolean isPassStr(int str){
        // Takes a length, not the text; 6 and 16 both pass, while 5 and 17 fail.
        return str>=6&&str<=16;
    }

}
