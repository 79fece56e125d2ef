/*
 * Stores and reads simple values in one private preferences file through static methods, picking
 * the typed SharedPreferences call from the value's runtime class. init must run once with a
 * context before put or get, since both use the static sp it sets.
 */
package com.xy.basics.annex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small typed store over the preferences file "sp_basics": put and get by the default value's type.
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();
    private static SharedPreferences sp;

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences("sp_basics", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        // Integer, Boolean, Long and Float are kept typed; anything else, such as a Double 1.5 or
        // null, is stored as the string "1.5" or "null".
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, String.valueOf(value));
        // apply() writes to disk in the background, but a get right after already sees the new
        // value in memory.
        e.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
