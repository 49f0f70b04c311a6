// Stand-in for the AppLovin MAX ad formats the app names.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, MREC
}
