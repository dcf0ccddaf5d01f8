/*
 * Static helpers with no shared state. They convert between dates, numbers, strings and the byte
 * layouts that device messages use, including big-endian words and dwords, two-digit BCD bytes and
 * uppercase hex text, and they also run regex-based input checks and query Android system
 * services. Several helpers build on each other: the BCD encoders go through decade2BCDByte,
 * int2WordBytesAndLow reuses int2WordBytes and changeHighAndLow, and the byteArray2* decoders
 * split input into byte pairs that wordBytes2int reads. Each method stands alone, so no call order
 * is required.
 */
package com.talvaria.cgmadi.bluetooth4.util;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据格式化工具类
 * 
 * @category 对数据格式进行通用的转换
 */
public class DataFormatUtil {
	/**
	 * 判断服务是否开启
	 * 
	 * @return
	 */
	public static boolean isServiceRunning(Context mContext, String className) {
		// Stays false unless a matching service is found. A matching service that is bound but not
		// started also yields false.
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		// Only the first 100 running services are searched, so a target beyond that count reads as
		// not running.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(100);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			// The first entry whose class name matches decides the result, because the loop breaks
			// right after it.
			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = serviceList.get(i).started;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * 将日期型数据转换为 yyyy-MM-dd HH:mm:ss
	 * 
	 * @param date
	 * @return
	 */
	public static String date2String(Date date) {
		SimpleDateFormat simpleDateFormat = null;
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
		// formats in the default time zone.
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(date);
	}

	/**
	 * 将日期型数据转换为 yyyy-MM-dd HH:mm
	 * 
	 * @param date
	 * @return
	 */
	public static String date2StringWithoutSecond(Date date) {
		SimpleDateFormat simpleDateFormat = null;
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return simpleDateFormat.format(date);
	}

	/**
	 * 将日期型数据转换为 yyyy-MM-dd HH:mm:ss
	 * 
	 * @param date
	 * @return
	 */
	public static String date2String(Calendar date) {
		SimpleDateFormat simpleDateFormat = null;
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The Calendar's own time zone is dropped here: getTime gives an instant, which is then
		// formatted in the default zone.
		return simpleDateFormat.format(date.getTime());
	}

	/**
	 * 将日期型数据转换为指定格式的数据
	 * 
	 * @param date
	 *            日期数据
	 * @param pattern
	 *            转换格式
	 * @return
	 */
	public static String date2String(Date date, String pattern) {
		SimpleDateFormat simpleDateFormat = null;
		simpleDateFormat = new SimpleDateFormat(pattern);
		return simpleDateFormat.format(date);
	}

	/**
	 * 将符合的日期字符串转换为日期格式，格式为 yyyy-MM-dd HH:mm:ss
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date string2Date(String dateString) {
		// Null, empty and unparseable input all come back as null, so callers must null-check the
		// result rather than catch an exception.
		if (dateString != null && !"".equals(dateString)) {
			SimpleDateFormat simpleDateFormat = null;
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			try {
				date = simpleDateFormat.parse(dateString);
				return date;
			} catch (ParseException e) {
				// 这里不打印异常栈
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 字符串四舍五入
	 * 
	 * @param value
	 *            浮点数
	 * @param precision
	 *            精度
	 * @return
	 */
	public static String double2String(double value, int precision) {
		// For precision 2 the format string is "%.2f". Formatter rounds half-up and uses the
		// default locale, so 1.25 at precision 1 gives "1.3", and some locales print a comma as
		// the decimal separator.
		String formatString = "%." + precision + "f";
		return String.format(formatString, value);
	}

	/**
	 * 字符串四舍五入
	 * 
	 * @param value
	 *            浮点数
	 * @param precision
	 *            精度
	 * @return
	 */
	public static String float2String(float value, int precision) {
		String formatString = "%." + precision + "f";
		return String.format(formatString, value);
	}

	/**
	 * 一个int类型的数据转换为2个字节的数组，默认最前面为高字节
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] int2WordBytes(int data) {
		// Only the low 16 bits are kept. For example, 0x12345 becomes 0x2345, which yields {0x23,
		// 0x45}.
		data = data & 0xFFFF;
		byte[] buffer = new byte[2];
		byte tem = 0;

		tem = (byte) (data >> 8);
		buffer[0] = tem;

		tem = (byte) data;
		buffer[1] = tem;

		return buffer;
	}

	/**
	 * 一个int类型的数据转换为2个字节的数组，默认最前面为低字节
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] int2WordBytesAndLow(int data) {
		byte[] temp = int2WordBytes(data);
		// Swapping the pair turns the big-endian {0x23, 0x45} into the little-endian {0x45, 0x23}.
		temp = changeHighAndLow(temp);
		return temp;
	}

	/**
	 * 多个字节组转换成int型数(最大不超过2个字节的范围)
	 * 
	 * @param buffer
	 * @return
	 */
	public static int wordBytes2int(byte[] buffer) {
		int result = 0;
		// Only the first two bytes are read and any extra bytes are ignored. A one-byte array
		// gives that byte's unsigned value, and an empty array gives 0.
		int num = 2;
		if (buffer.length <= 2) {
			num = buffer.length;
		}

		for (int i = 0; i < num; i++) {
			// The bytes are read as unsigned big-endian. {0x01, 0x2C} gives 1*256 + 44 = 300. The
			// compound += casts the double from Math.pow back to int.
			result += byte2int(buffer[i])
					* Math.pow(0x0100, (num - 1 - i));
		}

		return result;
	}

	/**
	 * long类型的数据转换为4个字节的数组，默认最前面为高字节
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] long2DwordBytes(long data) {
		byte[] buffer = new byte[4];

		for (int i = 0; i < buffer.length; i++) {
			// Byte i takes bits from offset 24 down to 0, so only the low 32 bits of data are
			// written, high byte first.
			int offset = (buffer.length - 1 - i) * 8;
			buffer[i] = (byte) (data >> offset);
		}

		return buffer;
	}

	/**
	 * 多个字节组转换成long型数(最大不超过4个字节的范围)
	 * 
	 * @param buffer
	 * @return
	 */
	public static long dwordBytes2Long(byte[] buffer) {
		long result = 0;
		int num = 4;
		if (buffer.length <= 4) {
			num = buffer.length;
		}

		for (int i = 0; i < num; i++) {
			// The value is unsigned big-endian over up to four bytes, so the result stays in 0 to
			// 4294967295 and cannot go negative in a long.
			result += byte2int(buffer[i])
					* Math.pow(0x0100, (num - 1 - i));
		}

		return result;
	}

	/**
	 * 将位数为2的十进制数转换成BCD码<br>
	 * 名词解释：BCD码为二进制的编码的十进制数，就是说我们需要以二进制的方式将十进制数显示出来。<br>
	 * 一般使用两种方法：<br>
	 * 1.用4位二进制数来表示1位十进制数中的0~9这10个数码。<br>
	 * 这种编码形式利用了四个位元来储存一个十进制的数码，使二进制和十进制之间的转换得以快捷的进行<br>
	 * 2.用8位二进制数来表示1位十进制数中的0~9这10个数码<br>
	 * 这种编码形式显然是对4位二进制数的一个变形，对0~9这10个数码，表现方式一样。<br>
	 * BCD码所使用的0000~1001就是一般的二进制码所使用的0000~1001。但多了一组1010~1111的编码，BCD码舍弃不用<br>
	 * 如 decade2BCDByte(98)时，会返回 10011000
	 * 
	 * @param decade
	 * @return
	 */
	public static byte decade2BCDByte(int decade) {
		// Only the last two decimal digits are kept: the tens go in the high nibble and the units
		// in the low nibble. 98 becomes 0x98, and 123 becomes 0x23.
		byte first = (byte) (decade % 10);
		byte second = (byte) (decade / 10 % 10);

		second <<= 4;
		second = (byte) (first | second);

		return second;
	}

	/**
	 * 将位数为2的十进制数转换成BCD码
	 * 
	 * @param decade
	 * @return
	 */
	public static byte decade2BCDByte(String decade) {
		// Input that is not a decimal integer makes Integer.valueOf throw NumberFormatException,
		// and this method does not catch it.
		int num = Integer.valueOf(decade);
		return decade2BCDByte(num);
	}

	/**
	 * 将日期转换为 BCD 码, 共6个字节 格式为 <br>
	 * 日期表示方法：yy,MM,dd,hh,mm,ss yy 以表示的年2位<br>
	 * MM 表示的月2位<br>
	 * dd 表示的日2位<br>
	 * hh 表示的时候 2位 24进制<br>
	 * mm 表示的分钟 2位<br>
	 * ss 表示的秒钟 2位<br>
	 * 
	 * @param date
	 * @return
	 */
	public static byte[] date2BCDBytes(Date date) {
		byte[] buffer = new byte[6];

		// The calendar uses the default time zone, so the same Date can encode to different bytes
		// on devices in different zones.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Only the year's last two digits survive, because decade2BCDByte keeps tens and units.
		buffer[0] = decade2BCDByte(calendar.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so the +1 is needed to store January as 0x01.
		buffer[1] = decade2BCDByte(calendar.get(Calendar.MONTH) + 1);
		buffer[2] = decade2BCDByte(calendar.get(Calendar.DAY_OF_MONTH));
		buffer[3] = decade2BCDByte(calendar.get(Calendar.HOUR_OF_DAY));
		buffer[4] = decade2BCDByte(calendar.get(Calendar.MINUTE));
		buffer[5] = decade2BCDByte(calendar.get(Calendar.SECOND));

		return buffer;
	}

	/**
	 * 将多个一维数组组装成一个一维数组
	 * 
	 * @param bytelist
	 * @return
	 */
	public static byte[] assemblyByteArrays(List<byte[]> bytelist) {
		// A first pass sizes the output so that it is allocated once. The second pass copies each
		// array in list order. A null element makes the first pass throw.
		int length = 0;
		for (int i = 0; i < bytelist.size(); i++) {
			length += bytelist.get(i).length;
		}
		byte[] buffer = new byte[length];

		int total = 0;
		for (int i = 0; i < bytelist.size(); i++) {
			byte[] temp = bytelist.get(i);
			System.arraycopy(temp, 0, buffer, total, temp.length);
			total += temp.length;
		}
		return buffer;
	}

	/**
	 * 将手机号码转换为BCD码，如果不足12位，则在前面补0，总共为6个字节
	 * 
	 * @param mobilephone
	 * @return
	 */
	public static byte[] mobilePhone2BCDBytes(String mobilephone) {
		String temp = new String(mobilephone);
		while (true) {
			// Zeros are prepended until the string is 12 characters long. An 11-digit number gets
			// one leading zero. A longer string is not trimmed, and only its first 12 characters
			// are encoded.
			if (temp.length() < 12) {
				temp = "0" + temp;
			} else {
				break;
			}
		}

		byte[] buffer = new byte[6];
		for (int i = 0; i < buffer.length; i++) {
			// Characters are taken two at a time, so 12 characters fill 6 BCD bytes. Any non-digit
			// pair throws in decade2BCDByte.
			String str = temp.substring(i * 2, i * 2 + 2);
			buffer[i] = decade2BCDByte(str);
		}
		return buffer;
	}

	/**
	 * 将BCD码转换为正常手机号码
	 * 
	 * @param buffer
	 * @return
	 */
	public static String BCDBytes2MobilePhone(byte[] buffer) {
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < buffer.length; i++) {
			byte mobile = buffer[i];

			// The high nibble is printed before the low nibble. Each nibble is appended as a
			// decimal number, so a nibble above 9 adds two characters, such as "12".
			int number1 = byte2int((byte) (mobile >> 4 & 0xF));
			int number2 = byte2int((byte) (mobile & 0xF));

			builder.append(number1);
			builder.append(number2);
		}

		String mobilephone = builder.toString();
		// One leading zero is removed to undo the padding that mobilePhone2BCDBytes adds. Six
		// bytes give 12 digits, and an 11-digit number comes back.
		if (mobilephone.startsWith("0")) {
			mobilephone = mobilephone.substring(1);
		}

		return mobilephone;
	}

	/**
	 * 将生日 yyyyMMdd 转换为4个字节的BCD码，每2位数字一个字节
	 * 
	 * @param birthday
	 * @return
	 */
	public static byte[] bitthday2BCDBytes(String birthday) {
		byte[] buffer = new byte[4];
		for (int i = 0; i < buffer.length; i++) {
			// The birthday needs at least 8 characters. A shorter string makes substring throw,
			// and anything past the eighth character is ignored.
			String str = birthday.substring(i * 2, i * 2 + 2);
			buffer[i] = decade2BCDByte(str);
		}
		return buffer;
	}

	/**
	 * byte[] --> ArrayList<Byte>
	 * 
	 * @param array
	 * @return
	 */
	public static ArrayList<Byte> getByteListFromByteArray(byte[] array) {
		ArrayList<Byte> list = new ArrayList<Byte>(array.length);
		for (int i = 0; i < array.length; i++) {
			list.add(array[i]);
		}
		return list;
	}

	/**
	 * ArrayList<Byte> --> byte[]
	 * 
	 * @param list
	 * @return
	 */
	public static byte[] getByteArrayFromByteList(List<Byte> list) {
		byte[] buffer = new byte[list.size()];
		for (int i = 0; i < list.size(); i++) {
			buffer[i] = list.get(i);
		}
		return buffer;
	}

	/**
	 * byte[] 转16进制字符串(大写)
	 * 
	 * @param buffer
	 * @return
	 */
	public static String bytes2HexString(byte[] buffer) {
		String ret = "";
		for (int i = 0; i < buffer.length; i++) {
			// Masking with 0xFF stops sign extension. For example, (byte) 0xFF gives "ff" instead
			// of "ffffffff". Single digits are padded, so {0x0A, 0xFF} gives "0AFF".
			String hex = Integer.toHexString(buffer[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}

	/**
	 * List<Byte> 转16进制字符串(大写)
	 * 
	 * @param buffer
	 * @return
	 */
	public static String bytes2HexString(List<Byte> buffer) {
		String ret = "";
		for (int i = 0; i < buffer.size(); i++) {
			String hex = Integer.toHexString(buffer.get(i).byteValue() & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}

	/**
	 * Byte 转16进制字符串
	 * 
	 * @param buffer
	 * @return
	 */
	public static String byte2HexString(byte buffer) {
		// Unlike bytes2HexString, this method leaves the hex letters in lowercase.
		String hex = Integer.toHexString(buffer & 0xFF);
		if (hex.length() == 1) {
			hex = '0' + hex;
		}
		return hex;
	}

	/**
	 * byte转uint，uint为int的作为转成 的，与int无区别
	 * 目前设置最多4个字节的转换，若超过，则还是按照4个字节来转换
	 * 
	 * @param b
	 * @return
	 */
	public static int bytesToUint(byte[] b) {
		int temp = 0;
		int num = 4;
		if (b.length <= 4) {
			num = b.length;
		}

		// At most four bytes are combined big-endian. With four bytes and the top bit set, the int
		// wraps negative, so {0x80, 0, 0, 0} gives Integer.MIN_VALUE.
		for (int i = 0; i < num; i++) {
			temp = (temp << 8) | byte2int(b[i]);
		}
		return temp;
	}

	/**
	 * Byte(signed) convert to int(unsigned)
	 * 
	 * @param b
	 * @return
	 */
	public static int byte2int(byte b) {
		// Both branches give the same value as b & 0xFF: -1 becomes 255, and positive bytes are
		// unchanged.
		if (b < 0) {
			return b & 0xFF;
		} else {
			return b;
		}
	}

	/**
	 * int(unsigned) convert to byte(signed,高位进行截取)
	 * 
	 * @param data
	 * @return
	 */
	public static byte int2byte(int data) {
		return (byte) (data & 0xFF);
	}

	/**
	 * 从byte[]中获取，从start，共count个byte的子 byte数组
	 * 
	 * @param byteArray
	 *            byte[] 数组
	 * @param start
	 *            开始值（下标从0开始）
	 * @param count
	 *            使用元素个数
	 * @return
	 */
	public static byte[] getRange(byte[] byteArray, int start, int count) {
		// start and count are not checked. A negative count throws NegativeArraySizeException, and
		// reading past the end throws ArrayIndexOutOfBoundsException.
		byte[] childArray = new byte[count];
		for (int i = 0; i < count; i++) {
			childArray[i] = byteArray[start + i];
		}
		return childArray;
	}

	/**
	 * 从byte[]中获取，从start到末尾的子 byte数组
	 * 
	 * @param byteArray
	 *            byte[] 数组
	 * @param start
	 *            开始值（下标从0开始）
	 * @return
	 */
	public static byte[] getRange(byte[] byteArray, int start) {
		// The copy runs from start to the end of the array. If start equals the length, the result
		// is an empty array.
		int count = byteArray.length - start;
		return getRange(byteArray, start, count);
	}

	/**
	 * 获取Location定位信息
	 * 
	 * @param location
	 * @return
	 */
	public static String getLocationString(Location location) {
		Date currentTime = new Date(location.getTime());
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();

		String southOrNorth = "N";// 北纬或者南纬
		// The value keeps its sign and also gets a hemisphere letter, so -33.5 prints as "-33.5S".
		if (latitude < 0) {
			southOrNorth = "S";
		}

		String eastOrWest = "E";// 东经或者西经
		if (longitude < 0) {
			eastOrWest = "W";
		}

		// 此速度是米每秒
		float speed = location.getSpeed();
		// 米
		int height = (int) location.getAltitude();
		// 以正北为坐标原点的角度，直接转换为整数
		int direction = (int) location.getBearing();

		StringBuilder builder = new StringBuilder();
		builder.append("Time:" + date2String(currentTime) + ",");
		builder.append("latitude:" + latitude + southOrNorth + ",");
		builder.append("longitude:" + longitude + eastOrWest + ",");
		// Metres per second are multiplied by 100 and truncated, giving whole centimetres per
		// second. 1.234 m/s prints as 123.
		builder.append("speed:" + (int) (speed * 100) + ",");
		builder.append("height:" + height + ",");
		builder.append("direction:" + direction);

		return builder.toString();
	}

	/**
	 * 网络是否有效
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and the absence of any active network both count as unavailable.
		if (connectivity == null) {
			return false;
		}

		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}

		if (info.isAvailable()) {
			return true;
		}

		System.out.println("**** newwork is off");

		return false;
	}

	public static boolean isWiFiActive(Context context) {
		WifiManager wifi = ((WifiManager) context
				.getSystemService(Context.WIFI_SERVICE));
		WifiInfo connectionInfo = wifi.getConnectionInfo();
		// An IP of 0 is treated as having no address, so Wi-Fi counts as active only when it is
		// enabled and the connection reports a non-zero address.
		int ipAddress = (connectionInfo == null ? 0 : connectionInfo
				.getIpAddress());
		return !wifi.isWifiEnabled() || ipAddress == 0 ? false : true;
	}

	/**
	 * 验证Email是否正确
	 * 
	 * @param email
	 * @return
	 */
	public static boolean isEmail(String email) {
		// The local part must begin with a letter or digit. The domain must end in a dot followed
		// by at least one word character. Runs of '-', '.' or '_' may separate word groups on both
		// sides of the '@'.
		String EmailPattern = "^[a-zA-Z0-9]+([-._]+\\w+)*@\\w+([-._]+\\w+)*\\.\\w+([-._]+\\w+)*$";
		Pattern pattern = Pattern.compile(EmailPattern,
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * 验证手机号码是否正确<br>
	 * 移动（139 138 137 136 135 134 158 152 150 151 157 159, 182 188 147 ）<br>
	 * 联通（ 130 131 132 156 155 186 185 145）<br>
	 * 电信( 133 153 180 189 ）<br>
	 * <br>
	 * 效验规则： 1、首位是 1<br>
	 * 2、第二三位是 3x/47/5x/8x<br>
	 * 3、后面跟随 8个数字<br>
	 * 
	 * @param mobilephone
	 * @return
	 */
	public static boolean isMobilePhone(String mobilephone) {
		// The number must be exactly 11 digits and start with 1. The second digit must be 3, 5 or
		// 8 with any third digit, or the pair must be 47. So "13800000000" matches and
		// "12000000000" does not.
		String MobilePhonePattern = "^(1(([35][0-9])|(47)|[8][0-9]))\\d{8}$";
		Pattern pattern = Pattern.compile(MobilePhonePattern);
		Matcher matcher = pattern.matcher(mobilephone);
		return matcher.matches();
	}

	/**
	 * 输入字符是否由 0-9 或者 a--z 或者A--Z 组成
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isWordNumber(String string) {
		// The * quantifier lets the empty string match, so "" returns true.
		Pattern pattern = Pattern.compile("^[0-9a-zA-Z]*$");
		Matcher matcher = pattern.matcher(string);
		return matcher.matches();
	}

	/**
	 * 验证身份证号码是否正确，支持15位和18位的验证，只有一般的验证<br>
	 * 
	 * @param idcard
	 * @return
	 */
	public static boolean isIDCard(String idcard) {
		// The first pattern covers 15-character numbers. The second covers 18 characters with a
		// four-digit year and a final digit or uppercase X, so a lowercase x fails.
		Matcher matcher = Pattern.compile(
				"^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$")
				.matcher(idcard);
		if (matcher.matches()) {
			return Boolean.TRUE;
		}

		matcher = Pattern
				.compile(
						"^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$")
				.matcher(idcard);
		if (matcher.matches()) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	public static boolean isChinese(Context context) {
		String currentCountry = context.getResources().getConfiguration().locale
				.getCountry();
		// Only the configuration locale's country code is checked, so a Chinese-language locale
		// with another country returns false.
		if ("CN".equals(currentCountry)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 验证字符串的长度分布是在 min 和 max 中间<br>
	 * 
	 * @param string
	 *            输入字符
	 * @param min
	 *            最短长度
	 * @param max
	 *            最长长度
	 * @return
	 */
	public static boolean isTrueLength(String string, int min, int max) {
		// Both bounds are inclusive. A null string throws NullPointerException.
		if (string.length() >= min && string.length() <= max) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	/**
	 * This overload only checks for null. String and Collection arguments pick the more specific
	 * overloads below, so the overload chosen depends on the declared type of the argument.
	 */
	public static boolean isEmpty(Object object) {
		if (object == null) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * 判断 String 是否为空指针或空白
	 * 
	 * @param string
	 * @return True --> 为空
	 */
	public static boolean isEmpty(String string) {
		// A string of only whitespace counts as empty.
		if (string == null || string.trim().length() == 0) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * 判断 Collection<T> 是否为空指针或无元素
	 * 
	 * @param collection
	 * @return True --> 为空
	 */
	public static boolean isEmpty(@SuppressWarnings("rawtypes") Collection collection) {
		if (collection == null || collection.size() == 0) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * 判断是否是整型
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isInteger(String string) {
		try {
			// Decimals, out-of-range values and null all throw, and each of those is reported as
			// false.
			Integer.valueOf(string);
			return Boolean.TRUE;
		} catch (Exception ex) {
			return Boolean.FALSE;
		}
	}

	/**
	 * 判断是否是浮点型
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isFloat(String string) {
		try {
			// Float.valueOf also accepts forms such as "1e3", "NaN" and "1.5f", so all of these
			// count as floats.
			Float.valueOf(string);
			return Boolean.TRUE;
		} catch (Exception ex) {
			return Boolean.FALSE;
		}
	}

	/**
	 * 判断是否是浮点型
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isDouble(String string) {
		try {
			Double.valueOf(string);
			return Boolean.TRUE;
		} catch (Exception ex) {
			return Boolean.FALSE;
		}
	}

	/**
	 * 异常信息是否是 数据库重名异常
	 * 
	 * @param ex
	 * @return
	 */
	public static boolean isSQLRepeatError(Exception ex) {
		// A null message makes indexOf throw. That NullPointerException is not caught here.
		if (ex.getMessage().indexOf("are not unique") >= 0) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * 四舍五入取小数的方法 (可以指定保留小数点后的位数)
	 * 
	 * @param num
	 *            要处理的数据 ,可以为BigDecimal.doubleValue()获得
	 * @param length
	 *            要保留的小数点后的位数
	 * @return double 类型的结果
	 */
	public static Double roundDouble(double num, int length) {
		Double result;
		double temp = length;
		try {
			double point = Math.pow(10, temp);
			// The value is scaled by 10^length, 0.5 is added and the result is floored. 1.256 at 2
			// places gives floor(126.1) / 100 = 1.26. Halves round toward positive infinity, so
			// -1.5 at 0 places gives -1.0.
			result = Math.floor(num * point + 0.5) / point;
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 往源字符串(string)第一位补充(complementString)<br>
	 * 举例:complement("abcd",'0',2)return "00abcd"
	 * 
	 * @param string
	 *            源字符串
	 * @param complementString
	 *            补充字符串
	 * @param count
	 *            一共补充个数
	 * @return
	 */
	public static String complement(String string, char complementString,
			int count) {
		StringBuilder builder = new StringBuilder();
		// Exactly count copies are placed in front without checking the resulting length. A count
		// of 0 or less returns the string unchanged.
		for (int i = 0; i < count; i++) {
			builder.append(complementString);
		}
		builder.append(string);
		return builder.toString();
	}

	/**
	 * 对一个byte数组，将他的索引1<br>
	 * 变为索引0,索引0变为索引1，以此类推 <br/>
	 * 
	 * @param sourceByteArray
	 *            需要转换的数组
	 * @return changeHighAndLow
	 */
	public static byte[] changeHighAndLow(byte[] sourceByteArray) {
		if (sourceByteArray == null) {
			return null;
		}

		// An empty array returns null rather than an empty array, and callers such as
		// byteArray2Int also turn null into null.
		if (sourceByteArray.length == 0) {
			return null;
		}

		int length = sourceByteArray.length;
		// An odd trailing byte has no partner and is dropped, so {1, 2, 3} becomes {2, 1}.
		if (sourceByteArray.length % 2 == 1) {
			length = length - 1;
		}

		byte[] changeHighAndLow = new byte[length];
		for (int i = 0; i < length; i = i + 2) {
			changeHighAndLow[i] = sourceByteArray[i + 1];
			changeHighAndLow[i + 1] = sourceByteArray[i];
		}

		return changeHighAndLow;
	}

	/**
	 * byte[] 转换成所有int数据的数组，每2个字节一个int<br>
	 * 
	 * @param byteArray
	 * @return
	 */
	public static Integer[] byteArray2Int(byte[] byteArray) {
		if (byteArray == null) {
			return null;
		}

		if (byteArray.length == 0) {
			return null;
		}

		// Each pair is read big-endian through wordBytes2int. An odd final byte is ignored, and a
		// single-byte input gives an empty array rather than null.
		int count = byteArray.length / 2;
		Integer[] elecData = new Integer[count];
		for (int i = 0; i < count; i++) {
			byte[] rowData = new byte[2];
			rowData[0] = byteArray[i * 2];
			rowData[1] = byteArray[i * 2 + 1];
			elecData[i] = wordBytes2int(rowData);
		}
		return elecData;
	}

	/**
	 * 电流数据data(每2位的数据),<b>电流算法是0.1 * int2(Byte1,Byte0)</b>的值 <br>
	 * 电流算法是0.1 * int2(Byte1,Byte0)的值
	 * 
	 * @param byteArray
	 * @return
	 */
	public static Double[] byteArray2Elec(byte[] byteArray) {
		if (byteArray == null) {
			return null;
		}

		if (byteArray.length == 0) {
			return null;
		}

		int count = byteArray.length / 2;
		Double[] elecData = new Double[count];
		for (int i = 0; i < count; i++) {
			byte[] rowData = new byte[2];
			rowData[0] = byteArray[i * 2];
			rowData[1] = byteArray[i * 2 + 1];
			// Each pair is read big-endian and scaled by 0.1, so {0x01, 0x2C} gives 300 * 0.1,
			// about 30.0.
			elecData[i] = wordBytes2int(rowData) * 0.1;
		}
		return elecData;
	}

	/**
	 * 电压数据data(每2位的数据) ,<b>正常情况输入参数data的长度为2</b><br>
	 * 电压算法是0.01 * int2(Byte1,Byte0)的值
	 * 
	 * @param byteArray
	 * @return
	 */
	public static Double[] byteArray2Vcc(byte[] byteArray) {
		if (byteArray == null) {
			return null;
		}

		if (byteArray.length == 0) {
			return null;
		}

		int count = byteArray.length / 2;
		Double[] vccData = new Double[count];
		for (int i = 0; i < count; i++) {
			byte[] rowData = new byte[2];
			rowData[0] = byteArray[i * 2];
			rowData[1] = byteArray[i * 2 + 1];
			// Each pair is scaled by 0.01, so {0x01, 0x2C} gives about 3.00. Callers pass the high
			// byte first.
			vccData[i] = wordBytes2int(rowData) * 0.01;
		}
		return vccData;
	}

	/**
	 * 将String转变为ASCII码<br>
	 * 
	 * @param input
	 *            String
	 * @return ASCII 的 byte[]
	 */
	public static byte[] stringToAssII(String input) {
		// Null and whitespace-only input both return null, through the String overload of isEmpty.
		if (isEmpty(input)) {
			return null;
		}

		List<Byte> byteList = new ArrayList<Byte>();
		char[] array = input.toCharArray();
		for (char data : array) {
			// Each char keeps only its low 8 bits. ASCII text maps exactly, but a char above 0xFF
			// loses its high byte.
			byte temp = (byte) data;
			// 直接进行int转成byte，截取最低位的八位
			byteList.add(temp);
		}

		return getByteArrayFromByteList(byteList);
	}

	public static void main(String[] args) {
		String input = "YFHD3";
		// Prints the uppercase hex of each character's ASCII byte.
		System.out.println(bytes2HexString(stringToAssII(input)));
	}
}
