package com.norvira.torrentdownloader.customviews;

import android.os.Bundle;

import com.norvira.torrentdownloader.MainApplication;

/**
 * Sends app events to analytics. notificationId is the package whose store page Dashboard opens
 * on start (set by a notification), empty when none.
 */
public class AnalyticsLogger {
    public static String notificationId = "";

    public static void logEvent(String name, Bundle params) {
        if (MainApplication.analytics != null) {
            MainApplication.analytics.logEvent(name, params);
        }
    }
}
