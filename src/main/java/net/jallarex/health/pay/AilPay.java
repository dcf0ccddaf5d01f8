/*
 * Starts an Alipay payment as soon as it is constructed. getOrderInfo builds the quoted key=value
 * order string, sign signs exactly that string with an RSA key from JNIConstant, and the
 * URL-encoded signature and sign_type are appended after it. A background thread then runs
 * PayTask.pay and posts the raw result string to the caller's handler with what set to 1.
 */
package net.jallarex.health.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import net.jallarex.health.base.JNIConstant;

/**
 * 支付宝支付：构造即发起支付，结果以 msg.what=1、obj=结果串 发给 handler
 */
public class AilPay {
    private static final int SDK_PAY_FLAG = 1;

    public AilPay(PayInfo payInfo, final Handler handler, final Activity activity, String notifyUrl, String outTradeNo) {
        String orderInfo = getOrderInfo(payInfo, notifyUrl, outTradeNo);
        String sign = sign(orderInfo, JNIConstant.getAlipayRSA());
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sign fields come after the signed text because the signature covers orderInfo only;
        // any change to orderInfo after signing would make the signature not match.
        final String payInfoStr = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        // PayTask.pay blocks until the payment flow returns, so it runs off the calling thread,
        // and only the Handler carries the result back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfoStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private String getOrderInfo(PayInfo payInfo, String notifyUrl, String outTradeNo) {
        String orderInfo = "partner=" + "\"" + JNIConstant.getAlipayPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + JNIConstant.getAlipaySeller() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
        orderInfo += "&subject=" + "\"" + payInfo.getName() + "\"";
        orderInfo += "&body=" + "\"" + payInfo.getDesc() + "\"";
        // The double becomes text by concatenation, so 12.5 becomes "12.5" and 10 becomes "10.0".
        orderInfo += "&total_fee=" + "\"" + payInfo.getPrice() + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    private String sign(String content, String rsaKey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT));
            PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on one line before it is URL-encoded. Any
            // exception makes this method return null.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
