/*
 * Unrelated static helpers with no shared state. They reshape date text, dim and restore an
 * activity window, fill text views, check which activity is in front, format and convert dates,
 * open the login screen, and turn a bean's getters into a map. windowChange and windowChangeNormal
 * are meant as a pair, the second undoing the first's alpha.
 */
package net.jallarex.health.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jallarex.health.main.LoginActivity;

public class OtherUtils {

	public static String splitTime(String sTime) {
		List<String> list = new ArrayList<String>();
		// Every run of digits is collected. "2020年3月" gives ["2020","3"] and so "2020-3", and one
		// run gets "年" appended. No runs, or more than three, leave the result as "0".
		Pattern p = Pattern.compile("(\\d+)");
		Matcher m = p.matcher(sTime);
		while (m.find()) {
			list.add(m.group());
		}
		String result = "0";
		if (list.size() == 1) {
			result = list.get(0) + "年";
		} else if (list.size() == 2) {
			result = list.get(0) + "-" + list.get(1);
		} else if (list.size() == 3) {
			if (list.isEmpty()) {
				result = "";
			}else{
				result = list.get(0) + "-" + list.get(1) + "-" + list.get(2);
			}
		}
		return result;

	}
	/**
	 * 弹出窗口控制屏幕数字变暗,并且在配置文件中设置 :
	 * android:configChanges="orientation|keyboardHidden|screenSize"
	 * android:windowSoftInputMode="stateAlwaysHidden"
	 */
	final static public void windowChange(final Activity activity) {
		WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
		// An alpha of 0.7 makes the whole window partly transparent until windowChangeNormal sets
		// it back to 1.
		wl.alpha = 0.7f;
		activity.getWindow().setAttributes(wl);
		// The soft keyboard is switched to hidden only when its state was set to always visible.
		if (activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	/**
	 * 弹出窗口控制屏幕数字恢复正常
	 */
	final static public void windowChangeNormal(final Activity activity) {
		WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
		wl.alpha = 1f;
		activity.getWindow().setAttributes(wl);
	}
	/**
	 * 修改edittext和TextView的内容
	 * @param text
	 * @param view
	 */
	public static void setText(String text,View view){
		// Null or empty text leaves the view's current content untouched, and views that are not
		// text views are ignored.
		if (!StringUtils.isEmpty(text)) {
			if(view instanceof EditText){
				((EditText)view).setText(text);
			} else if(view instanceof TextView){
				((TextView)view).setText(text);
			}
		}
	}

	/**
	 * 判断指定的Activity是否处于前台
	 */
	public static boolean isForeground(Context context, String className) {
		if (context == null || TextUtils.isEmpty(className)) {
			return false;
		}

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is asked for, and its top activity's full class name is compared with
		// className.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && list.size() > 0) {
			ComponentName cpn = list.get(0).topActivity;
			if (className.equals(cpn.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 从长整型数据返回格式化的时间串.
	 *
	 * @param dateFormat 时间格式:<br/> yyyyMMddHHmmss:20101230102329<br/>
	 *                   yy-MM-dd HH:mm:ss:10-12-30 10:23:29<br/> yyyy-MM-dd
	 *                   HH:mm:ss:2010-12-30 10:23:29<br/> MM-dd-yy:12-30-10<br/> MM-dd
	 *                   HH:mm:12-30 10:23<br/> yyyy-MM-dd:2010-12-30
	 * @param millis     要转成字符串的时间
	 * @return 转换后格式化的字符串.
	 */
	public static String getFormatedDateTime(String dateFormat, Long millis) {
		// A null time gives the placeholder text instead of a formatted date.
		if (millis == null)
			return "未知";
		// A new formatter is built on each call, using the default locale and time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(dateFormat);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return sDateFormat.format(calendar.getTime());
	}
	/**
	 * 将时间字符串从一种格式转换为另一种格式.
	 *
	 * @param str
	 *            时间：例2010-01-01
	 * @param oldPattern 原时间格式
	 *
	 * @param pattern 时间格式:<br/>
	 *            yyyyMMddHHmmss:20101230102329<br/>
	 *            yy-MM-dd HH:mm:ss:10-12-30 10:23:29<br/>
	 *            yyyy-MM-dd HH:mm:ss:2010-12-30 10:23:29<br/>
	 *            MM-dd-yy:12-30-10<br/>
	 *            MM-dd HH:mm:12-30 10:23<br/>
	 *            yyyy-MM-dd:2010-12-30
	 *
	 * @return 转换后格式化的字符串.
	 */
	public final static String StringPattern(String str,
											 String oldPattern,
											 String pattern) {
		if (str == null || oldPattern == null || pattern == null) {
			return "";
		}
		SimpleDateFormat sdfInput = new SimpleDateFormat(oldPattern);

		SimpleDateFormat sdfOutput = new SimpleDateFormat(pattern);

		Date date = null;
		// For example, "2010-01-01" read with "yyyy-MM-dd" and written with "MM-dd-yy" gives
		// "01-01-10". Any parse failure returns an empty string.
		try {
			date = sdfInput.parse(str);
		}catch (Exception e) {
			e.printStackTrace();
		}
		if (date == null) {
			return "";
		}
		return sdfOutput.format(date);
	}
	public static void toLogin(Context context) {
		// No new-task flag is set, so the context is expected to be an Activity.
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 将一个 JavaBean 对象转化为一个  Map
	 *
	 * @param bean 要转化的类型
	 * @return 以getter名去掉"get"为键的Map，值为null时存入空字符串。
	 */
	@SuppressWarnings("rawtypes")
	public static Map<String, Object> bean2Map(Object bean) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		Class type = bean.getClass();
		// getDeclaredMethods lists only this class's own methods, not inherited getters. A getter
		// that cannot be invoked, such as one that is private or takes arguments, throws, is
		// caught, and is left out. getName becomes the key "Name".
		Method[] mteArr = type.getDeclaredMethods();
		for (Method method : mteArr) {
			try {
				if (method.getName().startsWith("get")) {
					String methodName = method.getName();
					String fieldName = methodName.substring(methodName.indexOf("get") + 3);
					Object value = method.invoke(bean, (Object[]) null);
					if (value == null) {
						value = "";
					}
					returnMap.put(fieldName, value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return returnMap;
	}

}
