// Stand-in for the AppLovin MAX ad object; no ad is ever served, so nothing creates one.
package com.applovin.mediation;

public interface MaxAd {
}
