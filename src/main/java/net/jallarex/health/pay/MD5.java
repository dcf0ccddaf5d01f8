/*
 * Hashes a byte array with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or
 * null if MD5 is unavailable.
 */
package net.jallarex.health.pay;

import java.security.MessageDigest;

/**
 * 微信支付签名用的MD5（小写十六进制）
 */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            byte[] md = mdTemp.digest(buffer);
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // The mask drops sign extension, so byte 0xA7 gives high nibble a and low nibble
                // 7, written as "a7".
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
