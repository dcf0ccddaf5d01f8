/*
 * Loads the native library "st" when the class is first used and exposes static native getters for
 * a salt and for payment-provider settings; each getter relies on that load having succeeded.
 */
package net.jallarex.health.base;

public class JNIConstant {

    static {
        System.loadLibrary("st");
    }
    // 获取盐值
    public static native String getSalt(String appid);

    public static native String getAlipayPartner();

    public static native String getAlipaySeller();

    public static native String getAlipayRSA();

    public static native String getWxAppId();

    public static native String getWxKey();

    public static native String getWxPartnerId();

}
