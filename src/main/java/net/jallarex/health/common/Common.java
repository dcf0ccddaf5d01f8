/*
 * Holds a static Handler, initially null, and the text shown while logging in.
 */
package net.jallarex.health.common;

import android.os.Handler;

public class Common {
	
	public static Handler loginHandle = null;

	// 登陆对话框信息
	public static String MSG_LODDING = "正在登录,请稍后...";

}
