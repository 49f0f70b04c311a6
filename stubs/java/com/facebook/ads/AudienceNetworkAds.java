// Stand-in for Meta's Audience Network SDK: initialisation does nothing, no ad network is reached.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
