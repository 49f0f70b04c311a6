/*
 * Sets up process-wide services at startup and offers static helpers that other code can call
 * without a Context. attachBaseContext runs first and sets up multidex, ACRA crash reporting and
 * the default EventBus. onCreate then stores the application context and the preferences handle in
 * static fields and starts Firebase and the ad SDKs. The preference accessors, getAppContext and
 * isNetworkConnected read those statics, so before onCreate they return null or throw
 * NullPointerException.
 */
package com.norvira.torrentdownloader;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norvira.torrentdownloader.customviews.AnalyticsLogger;
import com.norvira.torrentdownloader.core.utils.DimensUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;

/**
 * ACRA reads this annotation and, on a crash, shows ErrorReportActivity as a dialog before sending
 * the report by mail.
 */
@ReportsCrashes(
        mailTo = "crashreports@mail.example",
        mode = ReportingInteractionMode.DIALOG,
        reportDialogClass = ErrorReportActivity.class
)
public class MainApplication extends Application {
    private static final String TAG = MainApplication.class.getSimpleName();
    /**
     * Set in onCreate and null until then.
     */
    public static Context appContext;
    public static FirebaseAnalytics analytics;
    /**
     * Private preferences opened in onCreate; every preference getter and setter below
     * dereferences it.
     */
    static SharedPreferences prefs;
    public static void setFirstTimeLaunch(boolean FirstTime) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        prefs.edit().putBoolean("FirstTimeLaunch", FirstTime).commit();
    }

    /**
     * Reads line by line and appends each line with no separator, so "a\nb" comes back as "ab".
     */
    public static String readStream(InputStream is) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        String inputLine = "";
        String response = "";
        while ((inputLine = r.readLine()) != null) {
            response += inputLine;
        }
        is.close();
        return response;
    }

    /**
     * Blocks until the whole body is read. The body is returned whatever the HTTP status, and any
     * exception yields the empty string. The finally block shuts down the connection manager on
     * every path.
     */
    public static String fetchUrl(String url) {
        String readStream = "";
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpGet httpget = new HttpGet(url);
            HttpResponse httpResponse = httpclient.execute(httpget);

            // Get hold of the response entity
            HttpEntity entity = httpResponse.getEntity();
            InputStream inputStream = entity.getContent();

            if (inputStream != null) {
                readStream = readStream(inputStream);
            } else {
                readStream = "Did not work!";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return readStream;
    }

    public static Context getAppContext() {
        return appContext;
    }


    public static boolean getNotShowAgain() {
        return prefs.getBoolean("NotShowAgain", false);
    }

    public static boolean getFirstTimeLaunch() {
        return prefs.getBoolean("FirstTimeLaunch", false);
    }

    public static String getCompanyName() {
        return prefs.getString("CompanyName", "Example Studio");
    }

    public static void setCompanyName(String name) {
        prefs.edit().putString("CompanyName", name).commit();
    }


    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. It returns false if
     * none is, if the service is missing or if the lookup throws.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MainApplication.getAppContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            try {
                NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
                if (netInfo != null) {
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static void setNotShowAgain(boolean notShowAgain) {
        prefs.edit().putBoolean("NotShowAgain", notShowAgain).commit();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so ACRA is ready for crashes in the rest of
        // startup.
        super.attachBaseContext(base);
        DimensUtils.init(this);
        MultiDex.install(this);
        ACRA.init(this);
        // installDefaultEventBus throws if EventBus.getDefault has already created the default
        // instance, so it has to run this early.
        EventBus.builder()
                .logNoSubscriberMessages(false)
                .installDefaultEventBus();
        android.support.multidex.MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        MainApplication.appContext = getApplicationContext();
        prefs = getSharedPreferences("MovieProPreference", MODE_PRIVATE);
        // Firebase is initialised before Analytics and Crashlytics are fetched from it.
        FirebaseApp.initializeApp(this);
        analytics = FirebaseAnalytics.getInstance(this);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        try {
            // From API level 28 a WebView data directory cannot be shared between processes. Every
            // process whose name differs from the package name, which is the main process's name,
            // therefore gets its own suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!"com.norvira.torrentdownloader".equals(getProcessName())) {
                    WebView.setDataDirectorySuffix(getProcessName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is logged as an analytics event, and startup continues.
            AnalyticsLogger.logEvent("webView_mainapplication", null);
        }

        AudienceNetworkAds.initialize(this);
        // The mediation provider is set before initializeSdk so that it applies to that
        // initialisation.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new SdkInitListener( this ) );
    }
}
