/*
 * Decides which heartbeat is due (per-SDK, global, both or none) by asking a storage object,
 * fetched through a provider, about each kind at one timestamp. component() registers the class
 * with the component system, which builds it from a Context and the set of HeartBeatConsumer
 * registrants. The private constructor turns the Context into a Lazy storage lookup and adds a
 * background executor, then delegates to the package-private constructor that tests call with
 * their own provider, consumers and executor.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements HeartBeatInfo. The storageProvider is read on every call instead of the value being
 * held.
 */
public class DefaultHeartBeatInfo implements HeartBeatInfo {
    /**
     * Every thread this factory makes carries the name heartbeat-information-executor.
     */
    private static final ThreadFactory THREAD_FACTORY = (Runnable runnable) -> new Thread(runnable, "heartbeat-information-executor");
    private Provider<HeartBeatInfoStorage> storageProvider;
    private final Set<HeartBeatConsumer> consumers;
    private final Executor backgroundExecutor;

    private DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> set) {
        // With core size 0, maximum 1 and an unbounded queue, the executor runs at most one task
        // at a time, queues the rest, and lets its idle thread end after 30 seconds.
        this(new Lazy<>(() -> HeartBeatInfoStorage.getInstance(context)), set, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), THREAD_FACTORY));
    }

    @NonNull
    public static Component<HeartBeatInfo> component() {
        // Registration requires a Context and a set of HeartBeatConsumer registrants, and builds the
        // instance from both.
        return Component.builder(HeartBeatInfo.class).add(Dependency.required(Context.class)).add(Dependency.setOf(HeartBeatConsumer.class)).factory((ComponentContainer container) -> new DefaultHeartBeatInfo(container.get(Context.class), container.setOf(HeartBeatConsumer.class))).build();
    }

    // Reports whether the SDK heartbeat, the global heartbeat, both or neither are due now
    @NonNull
    @Override
    public HeartBeatInfo.HeartBeat getHeartBeatCode(@NonNull String sdkName) {
        // Both storage queries get this one timestamp, so they judge the same instant.
        long millis = System.currentTimeMillis();
        boolean sdkHeartBeat = this.storageProvider.get().shouldSendSdkHeartBeat(sdkName, millis);
        boolean globalHeartbeat = this.storageProvider.get().shouldSendGlobalHeartBeat(millis);
        // COMBINED must be checked first, or the GLOBAL or SDK branch would catch that case; for
        // example, SDK due and global not due gives SDK.
        if (sdkHeartBeat && globalHeartbeat) {
            return HeartBeatInfo.HeartBeat.COMBINED;
        }
        if (globalHeartbeat) {
            return HeartBeatInfo.HeartBeat.GLOBAL;
        }
        if (sdkHeartBeat) {
            return HeartBeatInfo.HeartBeat.SDK;
        }
        return HeartBeatInfo.HeartBeat.NONE;
    }

    @VisibleForTesting
    DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> heartBeatControllerProvider, Set<HeartBeatConsumer> registrants, Executor executor) {
        this.storageProvider = heartBeatControllerProvider;
        this.consumers = registrants;
        this.backgroundExecutor = executor;
    }
}
