package com.zalrotix.wzluelib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default SharedPreferences. The "2" variants read and write the
 * same store as the plain ones (a value written with putString2 is read with getString and the
 * reverse); they differ only in that put*2 writes to disk before returning (commit) while the
 * plain put writes in the background (apply).
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    private final Context appContext;

    private final SharedPreferences preferences;

    private PreferenceHelper(Context appContext) {
        this.appContext = appContext;
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * The helper of the running application (made again when the application changes, e.g.
     * between tests).
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PreferenceHelper(appContext);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public String getString2(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putString2(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt2(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
