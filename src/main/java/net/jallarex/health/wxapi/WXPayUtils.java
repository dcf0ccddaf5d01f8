/*
 * Places a WeChat app payment in two stages. One `pay` overload asks the app's backend through
 * `STClient.buyActivity` for an order number and notify URL, then routes the reply through
 * `mHandler` into `submitOrder`. The other overload calls `submitOrder` directly with an order
 * number the caller supplies. `submitOrder` signs the unified-order parameters, posts them as XML
 * on a worker thread, reads `prepay_id` from the reply and passes it to `genPayReq`, which signs a
 * `PayReq` and sends it through `wxApi`. The constructor must run first, because it loads the app
 * id, partner id and key that every signature uses.
 */
package net.jallarex.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import net.jallarex.health.base.Constant;
import net.jallarex.health.base.JNIConstant;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.WaitLayout;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.PayResultBean;
import net.jallarex.health.pay.MD5;
import net.jallarex.health.pay.WxPayEntity;
import net.jallarex.health.pay.wxUtil;

import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class WXPayUtils {
	private String fee;
	private IWXAPI wxApi;
	//商户ID
    private static String WX_PARTNER_ID = "";
    /**
     * These fields are static, so each new instance overwrites them for all instances with the
     * values from `JNIConstant`.
     */
    private static String WX_APP_ID = "";
    //密钥
	private static String Key = "";
	private WaitLayout dialog;

	private String title;
	String sign;
	/**
	 * `submitOrder` clears and refills this list on every call, and its worker thread reads the
	 * list later to build the request XML.
	 */
	List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
	private Activity mContext;
	/**
	 * 微信统一下单接口url
	 */
	public static final String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";

	/**
	 * Registers the app id with the WeChat API before any request goes out, and creates the wait
	 * dialog that `pay` shows.
	 */
	public WXPayUtils(Activity context, String title) {
		this.mContext = context;
		this.title   = title;
		//微信支付参数
	    WX_APP_ID    = JNIConstant.getWxAppId();
	    WX_PARTNER_ID= JNIConstant.getWxPartnerId();
	    Key          = JNIConstant.getWxKey();
		wxApi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID);
		wxApi.registerApp(WX_APP_ID);
		dialog = new WaitLayout(mContext);
	}
	
	/**
	 *  微信支付
	 * 
	 * @param title 送花,领取等说明
	 * @param activityId 活动id
	 * @param userId 用户id
	 * @param fee 支付价格
	 * @param addressId 地址id
	 * @param couponId 优惠券id
	 * @param className 所在activity名称
	 */
	public void pay(String title, final String activityId, final String userId, 
			final String fee, final String addressId, final String couponId, String className) {
		// The dialog is closed in `onError`, in the non-"S" branch, or by `mHandler` once the
		// order data arrives.
		dialog.show();
		this.title = title;
		this.fee = fee;
		STSubScriber<PayResultBean> subscriber = new STSubScriber<PayResultBean>() {
			@Override
			public void onComplete() {}
			@Override
			public void onError(Throwable e) {
				dialog.closeDialog();
				MobclickAgent.reportError(mContext,e);
			}
			@Override
			public void onNext(PayResultBean bean) {
				Logger.json(new Gson().toJson(bean));
				// Only a RETVAL of "S" moves on to ordering with WeChat; any other value opens
				// `PayResultActivity` with `pay_result` set to "E".
				if (bean.getResult().getOutField().getRETVAL().equals("S")) {
					String notityUrl = bean.getResult().getOutField().getNotifyUrl();
					String order = bean.getResult().getOutField().getOrdernumber();
					Logger.d("参数返回:"+notityUrl+"地址");
					// `what` = 4 is the only code that `mHandler` acts on, so the order number and
					// notify URL must travel under this code.
					Message message = new Message();
					message.what = 4;
					Bundle data = new Bundle();
					data.putString("order", order);
					data.putString("notifyUrl", notityUrl);
					message.setData(data);
					mHandler.sendMessage(message);
				} else {
					dialog.closeDialog();
					Intent intent = new Intent(mContext, PayResultActivity.class);
					intent.putExtra("pay_result", "E");
					mContext.startActivityForResult(intent, 998);
				}
			}
		};
		STClient.getInstance().buyActivity(mContext, activityId, userId, fee, addressId, couponId ,"2", className, subscriber);
	}
	
	/**
	 * 获取商品价格做微信支付
	 * @param fee 支付价格
	 * @param nonceStr 商户订单号
	 */
	public void pay(String fee,String nonceStr,String title) {
		// The fee is converted from yuan to fen, for example "12.5" becomes 1250.0. Each item
		// counts once, and the caller's string becomes both the order number and the notify URL
		// source via `Constant.WX_NotifyURL`.
		submitOrder(100*Double.parseDouble(fee),1,nonceStr,Constant.WX_NotifyURL,title);
	}
	
	/**
	 * The no-argument `Handler` binds to the looper of the thread that builds this object. It
	 * reads the `fee` and `title` fields that the latest `pay` call stored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 4) {
				dialog.closeDialog();
				submitOrder(100*Double.parseDouble(fee),1,msg.getData().getString("order"),msg.getData().getString("notifyUrl"),title);
			}
		};
	};
	
	
	private StringBuffer sb = new StringBuffer();
	/**统一下单，每个商品的价格(单位为：分)**/
	public void submitOrder(double goodPrice,final int qty,final String nonceStr, String notifyUrl, String title){
		// The price arrives already in fen, and rounding absorbs floating error. For example, a
		// fee of "0.1" gives 100*0.1 = 10.000000000000002, which rounds to 10.
		int total_fee = (int) Math.round(goodPrice*1.00);

		//商品描述
		final String body = title;
		//商户订单号，商户自定义，保持唯一性
		final String out_trade_no = nonceStr;
		//总金额以分为单位，不带小数点
		final String total_fees = "" + total_fee;
		//订单生成的机器 IP
		final String spbill_create_ip = "192.168.1.1";
		//交易类型
		final String trade_type = "APP";
		// 通知地址
		// 非空 参数
		final String notify_url = notifyUrl;
		// Clearing first stops parameters from an earlier order, including its old sign, from
		// leaking into this request.
		nvps.clear();
		nvps.add(new BasicNameValuePair("appid", WX_APP_ID));
		nvps.add(new BasicNameValuePair("body", body));
		nvps.add(new BasicNameValuePair("mch_id", WX_PARTNER_ID));
		// 随机数
		nvps.add(new BasicNameValuePair("nonce_str", UUID.randomUUID().toString().replace("-", "")));

		nvps.add(new BasicNameValuePair("notify_url", notify_url));
		nvps.add(new BasicNameValuePair("out_trade_no", out_trade_no));
		nvps.add(new BasicNameValuePair("spbill_create_ip", spbill_create_ip));
		nvps.add(new BasicNameValuePair("total_fee", total_fees));
		nvps.add(new BasicNameValuePair("trade_type", trade_type));
		// 参数，根据 key 值升序排列。

		StringBuffer sb = new StringBuffer();
		// Pairs are joined in insertion order, so the add calls above must stay in alphabetical
		// key order. The key is appended last, and `sign` itself is added only after hashing.
		for (BasicNameValuePair basicNameValuePair : nvps) {
			sb.append(basicNameValuePair.getName() + "=" + basicNameValuePair.getValue() + "&");
		}
		sb.append("key="+Key);
		// The signature is the upper-case MD5 digest of
		// "appid=...&body=...&...&trade_type=APP&key=<Key>".
		sign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();

		// 签名
		nvps.add(new BasicNameValuePair("sign", sign));
		// 发送 url
		final String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					// The network call and parsing run off the calling thread. Any exception is
					// printed and swallowed, so no pay request is sent in that case.
					byte[] buf = wxUtil.httpPost(url, new String(toXml(nvps).getBytes(), "ISO8859-1"));

					ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(buf);
					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(tInputStringStream, "UTF-8");
					int eventType = parser.getEventType();
					// 用于存放返回结果
					WxPayEntity payEntity = null;
					// `payEntity` is created on `START_DOCUMENT`, which the pull parser reports
					// first, before any `START_TAG` writes into it.
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							payEntity = new WxPayEntity();
							break;
						case XmlPullParser.START_TAG:
							// For each recognised tag, the parser steps to the following text
							// event and reads it as that field's value.
							if (parser.getName().equals("return_code")) {
								eventType = parser.next();
								payEntity.result_code = parser.getText();
							} else if (parser.getName().equals("return_msg")) {
								eventType = parser.next();
								payEntity.return_msg = parser.getText();
							} else if (parser.getName().equals("appid")) {
								eventType = parser.next();
								payEntity.appid = parser.getText();
							} else if (parser.getName().equals("mch_id")) {
								eventType = parser.next();
								payEntity.mch_id = parser.getText();
							} else if (parser.getName().equals("nonce_str")) {
								eventType = parser.next();
								payEntity.nonce_str = parser.getText();
							} else if (parser.getName().equals("sign")) {
								eventType = parser.next();
								payEntity.sign = parser.getText();
							} else if (parser.getName().equals("result_code")) {
								eventType = parser.next();
								payEntity.result_code = parser.getText();
							} else if (parser.getName().equals("prepay_id")) {
								eventType = parser.next();
								payEntity.prepay_id = parser.getText();
							} else if (parser.getName().equals("trade_type")) {
								eventType = parser.next();
								payEntity.trade_type = parser.getText();
							}
							break;
						}
						// This advances past the current event, or past the text event already
						// consumed inside a matched tag.
						eventType = parser.next();
					}
					// 通过预支付 id 发起支付请求
					sendPayReq(payEntity.prepay_id);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		new Thread(runnable).start();
	}
	
	/**
	 * Each pair becomes one element named by its key, for example `<total_fee>1250</total_fee>`,
	 * all wrapped in a single `<xml>` root. Values are written as given.
	 */
	private String toXml(List<BasicNameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		sb.append("<xml>");
		for (int i = 0; i < params.size(); i++) {
			sb.append("<" + params.get(i).getName() + ">");

			sb.append(params.get(i).getValue());
			sb.append("</" + params.get(i).getName() + ">");
		}
		sb.append("</xml>");
		return sb.toString();
	}
	
	/**
	 * 根据预支付 id 发起支付请求
	 * 
	 * @param perpayid 预支付 id
	 */
	private void sendPayReq(String perpayid) {
		 genPayReq(perpayid);
	}

	/**
	 * This second signature covers the fields the WeChat app checks. It uses its own random nonce
	 * and a timestamp in seconds, separate from the unified-order nonce.
	 */
	private void genPayReq(String prepayid) {
		PayReq req = new PayReq();
		req.appId = WX_APP_ID;
		req.partnerId = WX_PARTNER_ID;
		req.prepayId = prepayid;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(genTimeStamp());

		List<BasicNameValuePair> signParams = new LinkedList<BasicNameValuePair>();
		// These keys are added in alphabetical order because `genAppSign` concatenates them
		// exactly as listed.
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		req.sign = genAppSign(signParams);
		wxApi.sendReq(req);
	}

	/**
	 * The nonce is the MD5 of a random integer from 0 to 9999, so at most 10000 distinct values
	 * are possible.
	 */
	private String genNonceStr() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
				.getBytes());
	}

	private long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Uses the same scheme as the unified-order sign: "name=value&" for each pair, then
	 * "key=<Key>", hashed with MD5 and upper-cased with `Locale.CHINA` so the hex casing does not
	 * depend on the device locale.
	 */
	private String genAppSign(List<BasicNameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key="+Key);
		String appSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase(Locale.CHINA); // 大写
		return appSign;
	}
}
