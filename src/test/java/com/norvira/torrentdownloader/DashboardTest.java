package com.norvira.torrentdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DashboardTest extends AppTestBase {
    @Test
    public void homeScreenOpensThroughManifestAndApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norvira.torrentdownloader");
        assertNotNull(launch);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(Dashboard.class.getName(), info.activityInfo.name);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, launch).setup().get();
        assertNotNull(dashboard.findViewById(R.id.et_search));
    }
}
