/*
 * Wraps one private SharedPreferences file with typed get and put calls. getInstance builds a new
 * wrapper on each call, for the default file or a named one. Wrappers share data only through the
 * file name, and a get returns defValue when the key is missing. Each put writes with apply, so a
 * get straight after sees the new value while the disk write may still be pending.
 */
package net.jallarex.health.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，默认文件为 "suitang"
 */
public class SharedPreferencesUtil {

    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new wrapper. Two wrappers for the same name read and write the same
     * stored values.
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context, "suitang");
    }

    public static SharedPreferencesUtil getInstance(String name, Context context) {
        return new SharedPreferencesUtil(context, name);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
