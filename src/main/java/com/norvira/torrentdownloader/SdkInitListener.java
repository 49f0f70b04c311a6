/*
 * Receives the ad SDK's initialization callback, with MainApplication passing itself in; the
 * callback does nothing with the configuration it gets.
 */
package com.norvira.torrentdownloader;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

class SdkInitListener implements AppLovinSdk.SdkInitializationListener
{
    final MainApplication application;

    SdkInitListener(MainApplication app)
    {
        application = app;
    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
    {
    }
}
