/*
 * Stand-in for the analytics service, which can't be had here: it keeps each event it is sent,
 * in order, and logs it.
 */
package com.solberix.apptuse.analytics;

import com.solberix.apptuse.helper.CustomLogger;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTracker {
    public final List<String> events = new ArrayList<String>();

    public void sendGenericEvent(String category, String action, String label) {
        String event = category + "/" + action + "/" + label;
        events.add(event);
        CustomLogger.showLog("analytics", event);
    }
}
