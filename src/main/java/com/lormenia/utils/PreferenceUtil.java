/*
 * Reads and writes booleans in a private preferences file named after the package, so instances
 * made for one app share it.
 */
package com.lormenia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own SharedPreferences.
 */
public class PreferenceUtil {

    private final SharedPreferences preferences;

    public PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        // apply writes in the background, but reads made right after already see the value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
