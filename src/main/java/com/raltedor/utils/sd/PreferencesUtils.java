/*
 * Stores and reads typed values in one private SharedPreferences file, looked up by name on every
 * call. Each write builds an editor and calls commit, which writes synchronously on the calling
 * thread and returns whether it succeeded. The generic put picks the typed setter from the value's
 * runtime class, and each getter without a default delegates to its overload with null, -1 or
 * false.
 */
package com.raltedor.utils.sd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取。Every value lives in one preferences file; a key read with no value
 * gives null, -1 or false unless a default is passed.
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "raltedor_preferences";

    private PreferencesUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static SharedPreferences sp(Context context) {
        // The platform caches the SharedPreferences object per name, so looking it up each call
        // returns the same instance.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores by the value's type: String, Integer, Long, Boolean, Float; anything else as its
     * toString(). A null value removes the key.
     */
    public static boolean put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // e.g. a Double 1.5 is saved as the String "1.5" and must be read back with getString.
            editor.putString(key, value.toString());
        }
        // commit blocks until the write reaches disk; its result tells whether it succeeded.
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A stored -1 and a missing key read the same; pass another default to tell them apart.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reading a key that was stored as another type, e.g. a String, throws ClassCastException.
        return sp(context).getInt(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return sp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        // As with getInt, a missing key and a stored -1 cannot be told apart here.
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return sp(context).getLong(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    /**
     * 清空全部
     */
    public static boolean clearSP(Context context) {
        // Removes every key in this preferences file, whichever method wrote it.
        return sp(context).edit().clear().commit();
    }
}
