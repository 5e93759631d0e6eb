package com.solberix.apptuse.helper;

import android.util.Log;

/**
 * Writes the app's log lines to the Android log
 */
public class CustomLogger {

    public static void showLog(String tag, String message) {
        Log.d(tag, message);
    }
}
