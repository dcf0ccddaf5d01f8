/*
 * Static helpers for record-entry screens. The year-month picker is bounded from January 1907 to
 * the current month. Two lookups map dosing frequency codes to Chinese labels and back. Two checks
 * run on numeric text as it is typed, trimming extra decimals or leading zeros and warning about
 * or clamping out-of-range values.
 */
package net.jallarex.health.medicalrecord.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.jallarex.health.utils.StringUtils;

public class DatePickerUtils {
	public static void showYearAndMonth(Activity context, String selectDate,
			DatePicker.OnYearMonthPickListener onDatePickListener) {
		// 1: year and month mode
		DatePicker picker = new DatePicker(context, 1);
		picker.setRangeStart(1907, 1);
		Calendar ca = Calendar.getInstance();
		// Calendar months are 0-based, so adding 1 gives the picker's 1 to 12 range; March gives 2
		// + 1 = 3.
		picker.setRangeEnd(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1);
		if (!StringUtils.isEmpty(selectDate)) {	
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			try {
				// Text not in yyyy-MM form throws ParseException; the trace is printed and no
				// selected item is set here.
				Date date = sdf.parse(selectDate);
				ca.setTime(date);
				picker.setSelectedItem(ca.get(Calendar.YEAR),
						ca.get(Calendar.MONTH) + 1);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// With no saved value, the picker starts at January 2010.
			picker.setSelectedItem(2010, 1);
		}
		picker.setOnDatePickListener(onDatePickListener);
		picker.show();
	}

	/**
	 * 频次转换
	 * 
	 * @param frequency
	 * @return
	 */
	public static String getFrequency(String frequency) {
		String str = "";
		if (frequency == null)
			return "";
		// Matching is case-sensitive, so "QD" or "bid" match no case and yield an empty string, as
		// null does.
		switch (frequency) {
		case "qd":
			str = "每日一次";
			break;
		case "Bid":
			str = "每日两次";
			break;
		case "Tid":
			str = "每日三次";
			break;
		case "Qid":
			str = "每日四次";
			break;
		case "qn":
			str = "每晚一次";
			break;
		case "Qod":
			str = "隔日一次";
			break;
		}
		return str;
	}

	/**
	 * 频次转换
	 * 
	 * @param frequency
	 * @return
	 */
	public static String getFrequencyStr(String frequency) {
		String str = "";
		if (frequency == null)
			return "";
		// Inverse of getFrequency: each label maps back to the code that produces it there.
		switch (frequency) {
		case "每日一次":
			str = "qd";
			break;
		case "每日两次":
			str = "Bid";
			break;
		case "每日三次":
			str = "Tid";
			break;
		case "每日四次":
			str = "Qid";
			break;
		case "每晚一次":
			str = "qn";
			break;
		case "隔日一次":
			str = "Qod";
			break;
		}
		return str;
	}

	/**
	 * 检查输入是数字的位数
	 * @param max 数最大值
	 * @param min 数最小值
	 * @param s 输入
	 * @param editCount Edittext
	 * @param context
	 * @param digst 小数点后的位数
	 */
	public static void checkDigst(int max,int min,CharSequence s,EditText editCount,Context context,int digst) {
		if (s.toString().contains(".")) {
			// Counts the characters after the dot; with digst 2, "1.234" has 3 and is cut to
			// "1.23", with the cursor moved to the end.
			if (s.length() - 1 - s.toString().indexOf(".") > digst) {
				Toast.makeText(context, "只能输入"+digst+"位小数", Toast.LENGTH_SHORT).show();
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + digst + 1);
				editCount.setText(s);
				editCount.setSelection(s.length());
			}
		}
		// A lone dot becomes "0.".
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editCount.setText(s);
			editCount.setSelection(s.length());
		}
		// A leading zero followed by anything but a dot is cut to just "0", e.g. "05" becomes "0",
		// and the range check is skipped.
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				editCount.setText(s.subSequence(0, 1));
				editCount.setSelection(1);
				return;
			}
		}
		if (s.toString().length() > 0) {
			// Out-of-range values only raise a toast; the text itself is left as typed.
			Float money = Float.parseFloat(s.toString());
			if (money > max) {
				Toast.makeText(context, "最大值为"+max, Toast.LENGTH_SHORT).show();
				return;
			} else if (money < min) {
				Toast.makeText(context, "最小值为"+min, Toast.LENGTH_SHORT).show();
				return;
			}
		}

	}


	public static boolean checkMaxNum(int max, Editable ed) {
		if (ed.toString().length() > 0) {
			// A leading dot is removed and the result is reported as acceptable.
			if (ed.toString().startsWith(".")) {
				ed.delete(0, 1);
				return true;
			}
			// A value over max is replaced by max itself, e.g. 350 with max 300 becomes "300", and
			// false tells the caller it was clamped.
			if (Double.valueOf(Double.parseDouble(ed.toString())) > max) {
				ed.clear();// 清空
				ed.append(String.valueOf(max));
				return false;
			}
		}
		return true;
	}
}
