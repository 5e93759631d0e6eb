/*
 * Reads the currency setting, which is "" rather than null when it was never stored.
 */
package com.solberix.apptuse.utils;

import android.content.Context;

import com.solberix.apptuse.helper.PreferenceHelper;

public class Utils {

    /**
     * The store's currency code
     */
    public static String getCurrency(Context context) {
        return new PreferenceHelper(context).getPreference("currency");
    }
}
