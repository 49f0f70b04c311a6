/*
 * Checks the heartbeat component's once-per-day rules at two levels. The first test builds the
 * component through its own factory with a container that hands back the application for every
 * requested type, then asks for heartbeat codes. The second test drives the storage singleton
 * directly with explicit millisecond timestamps.
 */
package com.google.firebase.heartbeatinfo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;

import com.norvira.torrentdownloader.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

public class HeartbeatComponentTest extends AppTestBase {
    @Test
    public void heartbeatsAreDueOncePerDay() {
        Component<HeartBeatInfo> component = DefaultHeartBeatInfo.component();
        // The container below ignores which type is asked for and casts the application to it, so
        // each of these two dependencies must be a type the application is an instance of, or
        // type.cast throws ClassCastException.
        assertEquals(2, component.getDependencies().size());
        HeartBeatInfo heartbeat = component.getFactory().create(new ComponentContainer() {
            @Override
            public <T> T get(Class<T> type) {
                return type.cast(RuntimeEnvironment.getApplication());
            }

            @Override
            public <T> Set<T> setOf(Class<T> type) {
                return Collections.emptySet();
            }
        });
        // The first ask for an SDK on a fresh store returns COMBINED because both the global and
        // the per-SDK heartbeat are due; asking again the same day returns NONE.
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartbeat.getHeartBeatCode("fire-core"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartbeat.getHeartBeatCode("fire-core"));
        // A different SDK still gets its own heartbeat, but only SDK, because the global one was
        // already spent by "fire-core" above.
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartbeat.getHeartBeatCode("fire-analytics"));
        assertEquals(3, HeartBeatInfo.HeartBeat.COMBINED.getCode());
    }

    @Test
    public void storeRecordsPerSdkAndGlobalWithinADay() {
        Context context = RuntimeEnvironment.getApplication();
        HeartBeatInfoStorage store = HeartBeatInfoStorage.getInstance(context);
        long day = HeartBeatInfoStorage.DAY_MILLIS;
        // The global window is one DAY_MILLIS from the last send: at 1000 it sends, at 1000 + day
        // - 1 it is one millisecond short, and at exactly 1000 + day it is due again.
        assertEquals(true, store.shouldSendGlobalHeartBeat(1000));
        assertEquals(false, store.shouldSendGlobalHeartBeat(1000 + day - 1));
        assertEquals(true, store.shouldSendGlobalHeartBeat(1000 + day));
        // SDK "a" sends at time 5 and is refused at 6, one millisecond later, within the same day.
        assertEquals(true, store.shouldSendSdkHeartBeat("a", 5));
        assertEquals(false, store.shouldSendSdkHeartBeat("a", 6));
        // getInstance hands back the same store for the same context, so state recorded above is
        // shared by every caller.
        assertEquals(store, HeartBeatInfoStorage.getInstance(context));
    }
}
