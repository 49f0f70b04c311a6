// Stand-in for Firebase's heartbeat store: one per application, keeping in SharedPreferences the
// time each SDK's heartbeat, and the global one, was last sent. A heartbeat is due when none is
// recorded within the 24 hours before the asked time; a due answer records that time.
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class HeartBeatInfoStorage {
    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String GLOBAL = "fire-global";
    private static HeartBeatInfoStorage instance;
    private final Context app;
    private final SharedPreferences prefs;

    private HeartBeatInfoStorage(Context app) {
        this.app = app;
        prefs = app.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public static synchronized HeartBeatInfoStorage getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new HeartBeatInfoStorage(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized boolean shouldSendSdkHeartBeat(String sdkName, long millis) {
        return due(sdkName, millis);
    }

    public synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        return due(GLOBAL, millis);
    }

    private boolean due(String key, long millis) {
        if (prefs.contains(key) && millis - prefs.getLong(key, 0) < DAY_MILLIS) {
            return false;
        }
        prefs.edit().putLong(key, millis).commit();
        return true;
    }
}
