package com.solberix.apptuse.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's stored settings. A fresh install has the defaults of res/xml/preferences.xml.
 */
public class PreferenceHelper {
    SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The setting stored under key, "" when unset
     */
    public String getPreference(String key) {
        return preferences.getString(key, "");
    }
}
