/*
 * Returns the MD5 digest of the string's bytes, in the platform default charset, as lowercase hex.
 * A null or empty input, or a runtime lacking MD5, yields an empty string.
 */
package net.jallarex.health.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            byte[] bs = m.digest(info.getBytes());
            String st = "";

            for (byte b : bs) {
                // Masking with 0xff reads each byte as 0 to 255; 0x0a gives "a", which is padded
                // to "0a", so the result is 32 characters.
                String s = Integer.toHexString(b & 0xff);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                st += s;
            }
            return st;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
