// Stand-in for Firebase's heartbeat store: one per application, keeping in SharedPreferences the
// time each SDK's heartbeat, and the global one, was last sent. A heartbeat is due when none is
// recorded within the 24 hours before the asked time; a due answer records that time.
package com.google.firebase.moydrsxmhzdechx;

import android.content.Context;
import android.content.SharedPreferences;

public class nnycymptnsvtnzf {
    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String GLOBAL = "fire-global";
    private static nnycymptnsvtnzf instance;
    private final Context app;
    private final SharedPreferences prefs;

    private nnycymptnsvtnzf(Context app) {
        this.app = app;
        prefs = app.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public static synchronized nnycymptnsvtnzf do_(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new nnycymptnsvtnzf(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized boolean new_(String sdkName, long millis) {
        return due(sdkName, millis);
    }

    public synchronized boolean for_(long millis) {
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
