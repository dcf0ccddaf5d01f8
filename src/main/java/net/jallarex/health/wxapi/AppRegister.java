/*
 * On every broadcast it receives, creates a WeChat API object without an app ID, then registers
 * the ID returned by JNIConstant.getWxAppId() with it.
 */
package net.jallarex.health.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.jallarex.health.base.JNIConstant;

/**
 * 将应用的appId注册到微信
 */
public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 将该app注册到微信
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(JNIConstant.getWxAppId());
	}
}
