/*
 * Number and string helpers: decimal rounding through BigDecimal, fixed one-decimal text through a
 * shared DecimalFormat, two-digit zero padding used by DateUtil.formatYearMonthDay, and a few
 * splitting, filtering and random-digit helpers. Each method is static and independent; the only
 * state they share is the DF formatter.
 */
package net.jallarex.health.intelligentdevice.yolanda.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * @description 格式化数字工具类
 */
public class FormatUtil {

	/**
	 * Pattern "0.0" always prints one fraction digit and at least one integer digit, so 12 gives
	 * "12.0" and 0.04 gives "0.0".
	 */
	private static final DecimalFormat DF = new DecimalFormat("0.0");

	/**
	 * 保留digit位小数
	 * @param v 原数据，double形式
	 * @param digit 保留小数点位数，比如需要保留2位，则入参为2
	 */
	public static double roundDecimals(double v, int digit){

		if (digit < 0) {
			throw new IllegalArgumentException(
					"需要保留的位数不能小于零");
		}
		// Double.toString yields the shortest decimal text, so 2.675 is taken as exactly 2.675 and
		// rounds to 2.68. Dividing by one at scale digit applies HALF_UP, so 1.25 becomes 1.3 and
		// -1.25 becomes -1.3.
		BigDecimal b = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");

		return b.divide(one, digit, BigDecimal.ROUND_HALF_UP).doubleValue();
	}


	/**
	 * 生成随机的4位数字,也就是每一位都是0-9
	 * @return 4位字符串
	 */
	public static String randomDigits(){
		StringBuilder str = new StringBuilder();
		Random r = new Random();
		//控制产生4个数字。
		for (int i = 0; i < 4; i++) {
			//int类型范围内随机产生一个数字
			int nextInt = r.nextInt();
			//nextInt % 10 得到的数介于[-9,9]其中一个，nextInt %10再取绝对值，则得到[0,9]之间的数
			str.append(Math.abs(nextInt % 10));
		}
		// The result is a string, so leading zeros are kept, as in "0427".
		return str.toString();
	}

	/**
	 * 保留1位小数点。比如1.234合并成1.2
	 * @description 合并小数点后一位
	 * @param v 待处理数据，double形式
	 */
	public static double roundOneDecimal(double v){
		// Same computation as roundDecimals(v, 1).
		BigDecimal b = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");

		return b.divide(one, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * @description 构建字符表
	 * 由小写字母、大写字母、数字以及@.-_组成, 数组长度为66
	 */
	public static char[] buildCharAlphabet(){
		// 66 slots: indices 0-25 hold 'a'-'z' (codes 97-122), 26-51 hold 'A'-'Z' (codes 65-90),
		// and 52-65 hold the ten digits followed by @ . - _.
		char[] chars = new char[26 + 26 + 14];

		int lowerAlphabetSize = 26;
		int[] lowerAlphabet = new int[lowerAlphabetSize];
		for(int i = 0; i < lowerAlphabet.length;i++){
			lowerAlphabet[i] = 97 + i;
			chars[i] = (char)lowerAlphabet[i];
		}

		char[] upperChars = new char[26];
		int[] upperAlphabet = new int[26];
		for(int i = 0; i < upperAlphabet.length;i++){
			upperAlphabet[i] = 65 + i;
			upperChars[i] = (char)upperAlphabet[i];
		}

		for(int i = 0; i < upperChars.length;i++){
			chars[i + lowerAlphabetSize] = upperChars[i];
		}

		char[] digitChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '@', '.', '-', '_'};

		for(int i = 0; i < digitChars.length;i++){
			chars[i + lowerAlphabetSize + lowerAlphabetSize] = digitChars[i];
		}

		return chars;
	}

	/**
	 * 字符串拆切
	 * @description 拆分以-分隔的字符串
	 * @param s 单个字符串
	 * @return 字符串数据
	 */
	public static String[] splitDash(String s){
		// Prefixing "" turns a null argument into the text "null", so null returns {"null"}
		// instead of throwing.
		return ("" + s).split("\\-");
	}

	/**
	 * 格式化,保留一位小数。
	 * @description 输出double，保留1位小数
	 * @param d 比如1.05
	 * @return 返回保留一位小数点的String版数字。
	 */
	public static String formatOneDecimal(double d){
		return DF.format(d);
	}

	/**
	 * @param i 待处理数字，该数字范围为[0-99]
	 * @description 格式化类似于日、月等数字，确保保证两位。比如长度小于2，就在前面添0，比如数字为9，返回09。
	 */
	public static String padTwoDigits(int i){
		// Pads only single digits: 9 gives "09", while 10 and 100 come back unchanged.
		if(i < 10){
			return "0"+i;
		}else {
			return String.valueOf(i);
		}
	}


	/**
	 * 拆分
	 * @description 按照.分隔截取字符串
	 * @param d 待处理字符串
	 * @return  字符串数组
	 */
	public static String[] splitDecimalParts(double d){
		// Splits the double's text at the dot, so 12.5 gives {"12", ".5分"}. Large values print in
		// exponent form, so 1.0E7 gives {"1", ".0E7分"}.
		String[] v = (d + "").split("\\.");
		v[1] = "." + v[1] + "分";
		return v;
	}

	/**
	 * 删除str中所有等于codePoint的字符，并返回剩余字符组成的新字符串
	 */
	public static String removeChar(String str, char codePoint){
	    StringBuffer sb = new StringBuffer();
	    // The index is advanced inside charAt, so each character is visited once.
	    for (int i = 0; i < str.length();) {
	        char c = str.charAt(i++);
	        if (c != codePoint) {
	            sb.append(c);
	        }
	    }

	    return sb.toString();
	}

}
