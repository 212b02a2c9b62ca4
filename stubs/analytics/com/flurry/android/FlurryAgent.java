/*
 * Stand-in for the Flurry analytics agent, which can't be had here (no served version has
 * onPageView). Not the vendor's code: it only writes each event and page view to the log.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "event " + eventId + " " + parameters);
    }

    public static void onPageView() {
        Log.i(TAG, "page view");
    }
}
