/*
 * Runs once per process: it stores the preference defaults without overwriting saved values, then
 * creates the tracker that other classes reach through gAnalytics.
 */
package com.solberix.apptuse;

import android.app.Application;
import android.preference.PreferenceManager;

import com.solberix.apptuse.analytics.AnalyticsTracker;

public class UIApplication extends Application {
    public static AnalyticsTracker gAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        gAnalytics = new AnalyticsTracker();
    }
}
