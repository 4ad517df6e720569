/*
 * Static helpers that read and write single string values in a named, private SharedPreferences
 * file.
 */
package com.sylavik.edu.core.util;

import android.content.Context;

public class SharedPreferencesUtil {

    public static String getString(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void save(Context context, String fileName, String key, String value) {
        // apply() writes to disk asynchronously, so the call returns before the value is
        // persisted. Reads through the same preferences see the new value at once.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
