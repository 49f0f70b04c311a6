package com.google.firebase.moydrsxmhzdechx;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.asmzqtnuphvqofy;
import com.google.firebase.components.naiaxkwkxyjgong;

import com.norvira.torrentdownloader.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

public class HeartbeatComponentTest extends AppTestBase {
    @Test
    public void heartbeatsAreDueOncePerDay() {
        naiaxkwkxyjgong<vnwoieyauvvqcao> component = intrhqgtgrecicv_2.if_();
        assertEquals(2, component.getDependencies().size());
        vnwoieyauvvqcao heartbeat = component.getFactory().create(new asmzqtnuphvqofy() {
            @Override
            public <T> T do_(Class<T> type) {
                return type.cast(RuntimeEnvironment.getApplication());
            }

            @Override
            public <T> Set<T> if_(Class<T> type) {
                return Collections.emptySet();
            }
        });
        assertEquals(vnwoieyauvvqcao.gkdshibafuemkxd_2.COMBINED, heartbeat.do_("fire-core"));
        assertEquals(vnwoieyauvvqcao.gkdshibafuemkxd_2.NONE, heartbeat.do_("fire-core"));
        assertEquals(vnwoieyauvvqcao.gkdshibafuemkxd_2.SDK, heartbeat.do_("fire-analytics"));
        assertEquals(3, vnwoieyauvvqcao.gkdshibafuemkxd_2.COMBINED.if_());
    }

    @Test
    public void storeRecordsPerSdkAndGlobalWithinADay() {
        Context context = RuntimeEnvironment.getApplication();
        nnycymptnsvtnzf store = nnycymptnsvtnzf.do_(context);
        long day = nnycymptnsvtnzf.DAY_MILLIS;
        assertEquals(true, store.for_(1000));
        assertEquals(false, store.for_(1000 + day - 1));
        assertEquals(true, store.for_(1000 + day));
        assertEquals(true, store.new_("a", 5));
        assertEquals(false, store.new_("a", 6));
        assertEquals(store, nnycymptnsvtnzf.do_(context));
    }
}
