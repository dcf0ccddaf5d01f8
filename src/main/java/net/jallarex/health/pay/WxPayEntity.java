/*
 * Plain public-field holder for a WeChat unified-order reply, including prepay_id and the signing
 * fields.
 */
package net.jallarex.health.pay;

/**
 * 微信统一下单返回的字段
 */
public class WxPayEntity {
    public String result_code;
    public String return_msg;
    public String appid;
    public String mch_id;
    public String nonce_str;
    public String sign;
    public String prepay_id;
    public String trade_type;
}
