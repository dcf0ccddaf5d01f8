package net.jallarex.health.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * 判断为空，或者空值
	 * @param str
	 * @return
     */
	public static boolean isNull(CharSequence str){
		// The text "null" in any case and the text "0.0" also count as empty.
		if(str==null||TextUtils.isEmpty(str)||"null".equalsIgnoreCase(str.toString())||str.equals("")||str.equals("0.0")){
			return true;
		}
		return false;
	}
	public static String nullStr(CharSequence str){
		if(StringUtils.isNull(str)){
			return "";
		}
		return str.toString();
	}
	/**
	 * 手机号验证
	 *
	 * @param  str
	 * @return 验证通过返回true
	 */
	public static boolean isPhoneNumber(String str) {
		// Matches exactly 11 digits starting with 13, 14, 15, 17 or 18. A null str throws.
		String regex = "^((13)|(15)|(18)|(17)|(14))\\d{9}$";
		Pattern pattern = Pattern.compile(regex);
		boolean isMatched = Pattern.matches(regex, str);
		return isMatched;
	}
	public static boolean isNumeric(String str) {
		// Accepts "-12", "3." and "3.14". Rejects ".5" and "+1".
		String regStr = "^-?[0-9]+\\.?[0-9]*$";
		Pattern pattern = Pattern.compile(regStr);
		return pattern.matcher(str).matches();
	}
	/**
	 * 手机号，把第4到7位替换为****
	 * @param str
	 * @return
	 */
	public static String phoneStr(String str){
		if(StringUtils.isNull(str)){
			return "";
		}
		// Strings shorter than 7 chars throw here. Only the chars at positions 4 to 7 are
		// replaced.
		String strValue = str.substring(3,7);
		str = str.substring(0,3) + "****" + str.substring(7);
		return str;
	}

	/**
	 * 判断密码长度是否在6到16位之间
	 * @param strlength 密码长度
	 * @return
	 */
	public static boolean isPassStr(int strlength){
		// 6 and 16 are both accepted.
		if (strlength< 6 || strlength > 16) {
			return false;
		}
		return true;
	}

}
