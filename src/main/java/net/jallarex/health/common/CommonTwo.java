/*
 * Matches Common, except the static handler has the type StartActivity.LoginHandle.
 */
package net.jallarex.health.common;

import net.jallarex.health.StartActivity;

public class CommonTwo {
	
	public static StartActivity.LoginHandle loginHandle = null;

	// 登陆对话框信息
	public static String MSG_LODDING = "正在登录,请稍后...";

}
