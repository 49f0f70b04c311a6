package com.google.firebase.moydrsxmhzdechx;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.components.asmzqtnuphvqofy;
import com.google.firebase.components.gfyptiviplyungr;
import com.google.firebase.components.naiaxkwkxyjgong;
import com.google.firebase.components.uxgxdwtpsamcocv;
import com.google.firebase.naiaxkwkxyjgong.nciqzazturebazc_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements vnwoieyauvvqcao. The if_ provider is read on every call instead of the value being
 * held.
 */
public class intrhqgtgrecicv_2 implements vnwoieyauvvqcao {
    /**
     * Worker threads get a fixed name so they can be told apart in thread dumps.
     */
    private static final ThreadFactory do_ = (Runnable runnable) -> new Thread(runnable, "heartbeat-information-executor");
    private nciqzazturebazc_2<nnycymptnsvtnzf> if_;
    private final Set<kerfbrhfhsdsmtj> for_;
    private final Executor new_;

    private intrhqgtgrecicv_2(Context context, Set<kerfbrhfhsdsmtj> set) {
        // Zero core threads and at most one worker, so tasks run one at a time and an idle thread
        // exits after 30 seconds. The queue is unbounded, so a submission is never refused for
        // lack of room.
        this(new gfyptiviplyungr(() -> nnycymptnsvtnzf.do_(context)), set, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), do_));
    }

    @NonNull
    public static naiaxkwkxyjgong<vnwoieyauvvqcao> if_() {
        // Registration requires a Context and a set of kerfbrhfhsdsmtj registrants, and builds the
        // instance from both.
        return naiaxkwkxyjgong.do_(vnwoieyauvvqcao.class).if_(uxgxdwtpsamcocv.break_(Context.class)).if_(uxgxdwtpsamcocv.catch_(kerfbrhfhsdsmtj.class)).case_((asmzqtnuphvqofy container) -> new intrhqgtgrecicv_2(container.do_(Context.class), container.if_(kerfbrhfhsdsmtj.class))).new_();
    }

    // Reports whether the SDK heartbeat, the global heartbeat, both or neither are due now
    @NonNull
    @Override
    public vnwoieyauvvqcao.gkdshibafuemkxd_2 do_(@NonNull String sdkName) {
        long millis = System.currentTimeMillis();
        // Both checks use the same timestamp, so their answers refer to one instant.
        boolean sdkHeartBeat = this.if_.get().new_(sdkName, millis);
        boolean globalHeartbeat = this.if_.get().for_(millis);
        // The combined case must be tested first. Otherwise a both-due result would come back as
        // GLOBAL.
        if (sdkHeartBeat && globalHeartbeat) {
            return vnwoieyauvvqcao.gkdshibafuemkxd_2.COMBINED;
        }
        if (globalHeartbeat) {
            return vnwoieyauvvqcao.gkdshibafuemkxd_2.GLOBAL;
        }
        if (sdkHeartBeat) {
            return vnwoieyauvvqcao.gkdshibafuemkxd_2.SDK;
        }
        return vnwoieyauvvqcao.gkdshibafuemkxd_2.NONE;
    }

    @VisibleForTesting
    intrhqgtgrecicv_2(nciqzazturebazc_2<nnycymptnsvtnzf> heartBeatControllerProvider, Set<kerfbrhfhsdsmtj> registrants, Executor executor) {
        this.if_ = heartBeatControllerProvider;
        this.for_ = registrants;
        this.new_ = executor;
    }
}
