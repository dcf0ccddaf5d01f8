/*
 * Wraps one named SharedPreferences file for typed reads and writes, keyed by the string constants
 * declared here. An instance comes from init, which opens the file with the given name and mode,
 * and every method then uses that one preferences object. Single-value puts commit at once, while
 * the map form batches its values into one commit.
 */
package net.jallarex.health.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

public class SpUtil {

	public static final String AVATER = "avater";
	public static final String NICKNAME = "nickname";
	public static final String AGE = "age";
	public static final String SEX = "sex";
	public static final String PHONE = "phone";
	public static final String ID = "id";
	public static final String USER_ID = "user_id";
	public static final String TOKEN = "token";
	public static final String ACCOUNT="account";
	public static final String RONG_TOKEN="rong_token";
    public static final String INVITE_CODE="invite_code";
    public static final String FOOD_TEST="food_test";
	public static final String FOOD_TEST_ISTEST="food_test_istest";
	public static final String FOOD_TEST_DAN="food_test_dan";
	public static final String FOOD_TEST_HEAT="food_test_heat";
	public static final String FOOD_TEST_TAN="food_test_tan";
	public static final String FOOD_TEST_ZHI="food_test_zhi";

	public static final String FOOD_TEST_FIGURE="food_test_figure";
	public static final String FOOD_TEST_HEIGHT="food_test_height";
	public static final String FOOD_TEST_WEIGHT="food_test_weight";
	public static final String FOOD_TEST_BMI="food_test_bmi";
	public static final String FOOD_TEST_PROGRESS="food_test_progress";
    public static final String FOOD_TEST_LABOR="food_test_labor";

	public static final String RET_FACE="ret_face";
	public static final String USER_INFO="user_info";
	private SharedPreferences sp = null;
	private static SpUtil spUtil;

	private SpUtil(Context context, String name, int mode) {
		sp = context.getSharedPreferences(name, mode);
	}

	/**
	 * Each call builds a new instance and replaces the stored static one; an instance from an
	 * earlier call still points at the file it was opened with.
	 */
	public static SpUtil init(Context context, String name, int mode) {
		spUtil = new SpUtil(context, name, mode);
		return spUtil;
	}



	/**
	 * Each put overload opens its own editor and commits synchronously, returning whether the
	 * write succeeded, so several puts in a row mean several separate writes.
	 */
	public boolean put(String key, String data) {
		Editor editor = sp.edit();
		editor.putString(key, data);
		return editor.commit();
	}

	public boolean put(String key, boolean data) {
		Editor editor = sp.edit();
		editor.putBoolean(key, data);
		return editor.commit();
	}

	public boolean put(String key, float data) {
		Editor editor = sp.edit();
		editor.putFloat(key, data);
		return editor.commit();
	}

	public boolean put(String key, long data) {
		Editor editor = sp.edit();
		editor.putLong(key, data);
		return editor.commit();
	}

	public boolean put(String key, int data) {
		Editor editor = sp.edit();
		editor.putInt(key, data);
		return editor.commit();
	}

	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	public int getInt(String key, int defaultV) {
		return sp.getInt(key, defaultV);
	}

	/**
	 * An absent key reads as true, while the other getters default to zero or empty.
	 */
	public boolean getBoolean(String key) {
		return sp.getBoolean(key, true);
	}

	public String getString(String key) {
		String result="";
		try{
			result=sp.getString(key, "");
		}catch (Exception e){
			// Reading a non-string value as a string throws, so the value is read again as an int
			// and appended to the empty string: a stored 42 comes back as "42".
			result+=sp.getInt(key, 0);
		}
		return result;
	}

	public float getFloat(String key) {
		return sp.getFloat(key, 0f);
	}

	public float getFloat(String key, float defValue) {
		return sp.getFloat(key, defValue);
	}

	public long getLong(String key) {
		return sp.getLong(key, 0l);
	}

	/**
	 * A null or empty map writes nothing, and null entries or values of other types are skipped.
	 */
	public void put(HashMap<String, Object> infoMap) {
		if(infoMap != null && infoMap.size()>0){
			Editor editor = sp.edit();
			for(Iterator<String> iterator = infoMap.keySet().iterator(); iterator.hasNext();){
				String key = iterator.next();
				Object value = infoMap.get(key);
				if(value instanceof String){
					// Empty strings are not written, so an existing value under that key is kept
					// rather than blanked.
					if(!TextUtils.isEmpty(value+"")){
						editor.putString(key, (String) value);
					}
				} else if(value instanceof Integer){
					editor.putInt(key,(Integer) value);
				} else if(value instanceof Boolean){
					editor.putBoolean(key, (Boolean) value);
				} else if(value instanceof Float){
					editor.putFloat(key, (Float) value);
				} else if(value instanceof Long){
					editor.putLong(key, (Long) value);
				}
			}
			// The result of this single commit is not passed back to the caller.
			editor.commit();
		}
	}

	public boolean contains(String key) {
		return sp.contains(key);
	}

	public void clear() {
		sp.edit().clear().commit();
	}
}
