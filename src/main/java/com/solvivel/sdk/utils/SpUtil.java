/*
 * Wraps one private preferences file behind a shared instance, used by the fragments for values
 * such as "hos_id".
 */
package com.solvivel.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取。值的类型由传入的对象决定：setData 按 value 的类型保存，
 * getData 按默认值的类型读取，所以同一个 key 存取要用同一种类型。
 */
public class SpUtil {
    private static final String FILE_NAME = "solvivel_data";
    private static SpUtil spUtil;
    private SharedPreferences sp;

    /**
     * 每次调用都按传入的 context 取一次 SharedPreferences
     */
    public static SpUtil getInstance(Context context) {
        if (spUtil == null)
            spUtil = new SpUtil();
        // The file name is fixed, so every call reaches the same file; only the application
        // context is used.
        spUtil.sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spUtil;
    }

    /**
     * 保存 String、Integer、Boolean、Float、Long；其他对象存为 toString()，null 会删除该 key
     */
    public void setData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Types not listed, e.g. a Double 2.5, are stored as the string "2.5", so they must be
            // read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getData sees the new value.
        editor.apply();
    }

    /**
     * 没有该 key 时返回默认值
     */
    public Object getData(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            // If the key holds another type, SharedPreferences throws ClassCastException here.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
