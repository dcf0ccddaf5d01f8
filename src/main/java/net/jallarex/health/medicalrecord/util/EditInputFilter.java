/*
 * Android InputFilter for numeric EditText entry. For each edit it compares the typed source with
 * the current text. Empty edits, plus and minus signs, and a second decimal point are answered
 * with an empty replacement. Once the text after the dot reaches the configured length, the edit
 * is answered with the range it would replace, so the text does not grow.
 */
package net.jallarex.health.medicalrecord.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 * 输入类型过滤:Integer,小数点(默认两位)
 * </pre>
 */
public class EditInputFilter implements InputFilter {
	private int MIN_VALUE = 0;
	// 最大值
	private int MAX_VALUE = 10000;
	// 小数点后的位数
	private int PONTINT_LENGTH = 2;
	Pattern p;

	public EditInputFilter(int max_value, int pointLength) {
		// Zero or more digits, matched against the whole typed source, so a single digit or a
		// pasted run of digits matches as a unit.
		this.p = Pattern.compile("[0-9]*");
		this.MAX_VALUE = max_value;
		this.PONTINT_LENGTH = pointLength;
	}
	
	public EditInputFilter(int max_value, int min_value,int pointLength) {
		this.p = Pattern.compile("[0-9]*");
		this.MAX_VALUE = max_value;
		this.MIN_VALUE = min_value;
		this.PONTINT_LENGTH = pointLength;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// 删除等特殊字符，直接返回
		String dValue = dest.toString();
		// An empty source is a deletion; an empty replacement lets it go through.
		if ("".equals(source.toString())) {
			return "";
		}
		// 禁止重复的小数点
		if (".".equals(source.toString())
				&& dest.toString().contains(".")) {
			return "";
		}
		// 禁止-负数
		if ("-".equals(source.toString())) {
			return "";
		}
		// 禁止+
		if ("+".equals(source.toString())) {
			return "";
		}
		Matcher m = p.matcher(source);
		if (dValue.contains(".")) {
			if (!m.matches()) {
				return null;
			}
		} else {
			if (!m.matches() && !source.equals(".")) {
				return null;
			}
		}
		// 小数位数已满时不再追加输入
		if (dValue.contains(".") && dend - dValue.indexOf(".") > PONTINT_LENGTH) {
			return dest.subSequence(dstart, dend);
		}
		// The typed text takes the place of the range dstart..dend.
		return source.subSequence(start, end);
	}

}
