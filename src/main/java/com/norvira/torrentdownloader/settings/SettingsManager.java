package com.norvira.torrentdownloader.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsManager {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
