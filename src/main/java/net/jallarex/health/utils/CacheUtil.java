/*
 * Reads and writes typed values in the private preferences file named config, fetching the file
 * through the context on each call. Each typed getter returns the default when the key is missing.
 * put picks the store by the value's runtime type, and every write goes through apply.
 */
package net.jallarex.health.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置和缓存 (SharedPreferences 文件 "config")
 */
public class CacheUtil {

    private static final String FILE_NAME = "config";

    /**
     * getSharedPreferences returns the same instance for a file name within a process, so fetching
     * it per call still sees earlier writes.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return sp(context).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 按值的类型保存 (String、Integer、Float、Boolean、Long)
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A key must later be read with the type chosen here, because a type mismatch makes the
        // getter throw ClassCastException.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, including Double, is stored as its string form. A null value becomes
            // the text "null", since String.valueOf of a null Object returns that.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
