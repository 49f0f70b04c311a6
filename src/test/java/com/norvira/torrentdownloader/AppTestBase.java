package com.norvira.torrentdownloader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in server and undoes what the Application installs once per class loader
 * (EventBus's default instance, ACRA's uncaught-exception handler).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void resetApp() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
