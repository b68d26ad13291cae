/*
 * Process-wide wrapper over two private SharedPreferences files, "user_data" and "app_hint_data".
 * getInstance builds it from the first Context passed, and later calls ignore their argument.
 * Every getter and setter here uses only user_data. Each put goes through one shared editor and is
 * applied asynchronously to disk, while the in-memory value is visible to a get right away.
 */
package com.valnonix.gesturemagic.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

    private SharedPreferences.Editor editor, hintEditor;
    /**
     * Static, but assigned only by the constructor, which runs once.
     */
    private static SharedPreferences sPrefs, sHintPrefs;
    private static AppPreferences instance;

    private AppPreferences(Context con) {
        sPrefs = con.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        editor = sPrefs.edit();

        sHintPrefs = con.getSharedPreferences("app_hint_data", Context.MODE_PRIVATE);
        hintEditor = sHintPrefs.edit();
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances. Only the
     * SharedPreferences objects are kept, not the Context.
     */
    public static synchronized AppPreferences getInstance(Context con) {
        if (instance == null) {
            instance = new AppPreferences(con);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sPrefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return sPrefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sPrefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

}
