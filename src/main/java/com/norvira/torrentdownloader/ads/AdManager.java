/*
 * Wraps AppLovin MAX ads for activities: showBanner and showMrec each build a new ad view, attach
 * it to the given container and start loading it, and the container is made visible once that ad
 * loads. Interstitials use one static instance shared by every caller. initInterstitial creates it
 * with a listener that logs analytics events and reloads after each dismissal. showInterstitial
 * shows it only when it is ready, and otherwise only starts a load. Call initInterstitial early,
 * because a first showInterstitial call only creates and loads the ad and returns without showing
 * anything.
 */
package com.norvira.torrentdownloader.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.norvira.torrentdownloader.R;
import com.norvira.torrentdownloader.customviews.AnalyticsLogger;

import java.util.Random;

public class AdManager {
  /**
   * Stays null until initInterstitial creates it, and from then on keeps the Activity it was built
   * with.
   */
  private static MaxInterstitialAd interstitialAd;
  /**
   * Each showBanner or showMrec call overwrites these with a new view, so only the latest banner
   * and MREC stay referenced here.
   */
  private static MaxAdView mrecAdView,bannerAdView;
  static String TAG = "AppLovinAds";
    static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static void showBanner(final Activity activity, ViewGroup container) {
    String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";

    bannerAdView = new MaxAdView(bannerAdUnitId, activity);
    bannerAdView.setListener(new MaxAdViewAdListener() {
        @Override
        public void onAdExpanded(MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {

        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            // The container is revealed only after a successful load, so a container hidden
            // beforehand stays hidden if loading fails, since onAdLoadFailed does nothing.
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, int i) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, int i) {

        }
    });


    // The height comes from a dimension resource while the width fills the parent.
    int height = activity.getResources().getDimensionPixelSize(R.dimen._42sdp);
    // Stretch to the width of the screen
    int width = ViewGroup.LayoutParams.MATCH_PARENT;

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
    bannerAdView.setLayoutParams(layoutParams);
    bannerAdView.setBackgroundColor(activity.getResources().getColor(R.color.grey_40));
    // The view is attached before loading starts, so onAdLoaded only has to make the container
    // visible.
    container.addView(bannerAdView);
    bannerAdView.loadAd();
}

  public static void showInterstitial(final Activity activity) {


    // With no instance yet, this call only creates the interstitial and starts its load, so the ad
    // can be shown on a later call once it is ready.
    if (interstitialAd == null) {
            initInterstitial(activity);
            return;
    }

        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            // When the ad is not ready, nothing is shown now and a load is started for a later
            // call.
            loadInterstitial();
        }

  }

  public static void maybeShowInterstitial(final Activity activity) {
    // nextInt(2) yields 0 or 1, and only 1 leads to a show attempt, so about half of the calls try
    // to show an interstitial.
    int random = new Random().nextInt(2);
    if (random != 0) showInterstitial(activity);
  }

  private static void loadInterstitial() {
        try {
            // The isReady check avoids requesting a new load while a loaded ad is still waiting to
            // be shown.
            if (interstitialAd != null && !interstitialAd.isReady()) {
                interstitialAd.loadAd();
            }
        }catch (Exception e){
          e.printStackTrace();
        }
  }

  public static void initInterstitial(final Activity activity) {
        // Repeated calls keep the first instance and its listener; only the load at the end runs
        // again.
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(interstitialAdUnitId, activity);

            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    AnalyticsLogger.logEvent("maxInterstitial_ad_load", null);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Log.e(TAG, "maxInterstitial ad displayed.");
                    AnalyticsLogger.logEvent("maxInterstitial_ad_displayed", null);
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.e(TAG, "maxInterstitial ad dismissed.");

                    AnalyticsLogger.logEvent("maxInterstitial_ad_dismissed", null);
                    // A shown ad is used up once dismissed, so a new one is loaded for the next
                    // show.
                    loadInterstitial();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, int error) {
                    Log.e(TAG, "maxInterstitial ad failed to load: " + error);

                    // A failed load is not retried here; the next showInterstitial or
                    // initInterstitial call starts a new load.
                    AnalyticsLogger.logEvent("maxInterstitial_ad_failed_to_load", null);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, int error) {
                    Log.e(TAG, "maxInterstitial ad display failed : " + error);
                }
            });
        }
    // This runs even when the instance already existed, and loadInterstitial skips it if an ad is
    // already ready.
    loadInterstitial();

  }

  public static void showMrec(final Activity activity, ViewGroup container) {

    String adId = "YOUR_MREC_AD_UNIT_ID";

    mrecAdView = new MaxAdView(adId, MaxAdFormat.MREC, activity);
    mrecAdView.setListener(new MaxAdViewAdListener() {
        @Override
        public void onAdExpanded(MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {

        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, int i) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, int i) {

        }
    });

    // MREC is 300x250 dp
    int width = AppLovinSdkUtils.dpToPx( activity, 300);
    // dpToPx converts the fixed 300x250 MREC size to pixels for the device's screen density.
    int height = AppLovinSdkUtils.dpToPx( activity, 250 );

    mrecAdView.setLayoutParams( new FrameLayout.LayoutParams(width, height) );

    mrecAdView.setBackgroundColor(activity.getResources().getColor(R.color.grey_40));
    container.addView( mrecAdView );
    mrecAdView.loadAd();
}

}
