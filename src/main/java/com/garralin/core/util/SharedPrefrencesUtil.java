/*
 * Stores and reads single values in a named private SharedPreferences file. The typed put or get
 * is chosen from the runtime class of the value or of the default. saveData writes asynchronously
 * with apply. getData falls back to its default when the key is missing or the stored type does
 * not match.
 */
package com.garralin.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，按值的类型存取。
 */
public class SharedPrefrencesUtil {

    /**
     * 保存 String、Integer、Boolean、Long、Float 类型的值；其他类型按 toString 保存为字符串，
     * null 表示删除该键。
     */
    public static void saveData(Context context, String fileName, String key, Object value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types round-trip as text. Saving Double 1.5 stores "1.5", and reading it back
            // with a Double default reaches the final getString branch and returns the String
            // "1.5", not a Double.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right afterwards already sees the new value.
        editor.apply();
    }

    /**
     * 按 defaultValue 的类型读取，键不存在、类型不符或 context 为空时返回 defaultValue。
     * defaultValue 为 null 时原样返回已存的值。
     */
    public static Object getData(Context context, String fileName, String key, Object defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Checking presence first lets a missing key return defaultValue unchanged, including when
        // it is null.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            if (defaultValue == null) {
                return sp.getAll().get(key);
            } else if (defaultValue instanceof String) {
                // The typed getters throw ClassCastException when the stored type differs, for
                // example an int read with a String default. The catch below turns that into
                // defaultValue.
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            return sp.getString(key, defaultValue.toString());
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
