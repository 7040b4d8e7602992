/*
 * Opens the window authorisation screen through WindowSupplementTest for a scanned window code. It
 * waits for the matched licences and confirms. It then checks that the window record holds the
 * user id and the two licence ids, and that licence L2 gained exactly one track. footprints counts
 * track entries by targetId, so the counts before and after can be compared.
 */
package com.pelnetro.licence.ui.windowauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldero.android.product.AppFlow;
import com.google.gson.JsonObject;
import com.pelnetro.licence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A scanned window code lists the licences the window collects; confirming signs and hands them to the window once, leaving a footprint on each. */
@RunWith(RobolectricTestRunner.class)
public class WindowAuthTest {
    @Test
    public void theWindowReceivesTheHoldersMatchingLicencesOnce() {
        // Read before the flow, so the asserts can see what the confirmation wrote into it.
        JsonObject window = WindowSupplementTest.window("LWA4:W01:8f2c");
        // Counted first, because earlier tests may already have left tracks for L2.
        int footprints = footprints("L2");
        Activity auth = WindowSupplementTest.open("sdk1", "410101199001011234", "LWA4:W01:8f2c");
        AppFlow.until(() -> AppFlow.texts(auth.findViewById(R.id.mMatching)).contains("机动车驾驶证"), 5000);
        assertTrue(AppFlow.texts(auth.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("不动产登记", "金水区政务服务中心3号窗口需要收取以下材料", "居民身份证")));
        auth.findViewById(R.id.sure).performClick();
        AppFlow.until(auth::isFinishing, 5000);
        assertEquals("sdk1", window.get("userId").getAsString());
        assertEquals("[\"L1\",\"L2\"]", window.get("authorised").toString());
        assertEquals(footprints + 1, footprints("L2"));
        Activity done = AppFlow.next(auth);
        assertTrue(done instanceof WindowAuthSuessActivity);
        assertEquals("已向金水区政务服务中心3号窗口提交2份证照", ((android.widget.TextView) done.findViewById(R.id.info)).getText().toString());
    }

    /**
     * Counts every entry of the tracks array whose targetId equals the given id; returns 0 when
     * none match.
     */
    private static int footprints(String licenceId) {
        int n = 0;
        for (com.google.gson.JsonElement t : AppFlow.backend().state().getAsJsonObject("licence").getAsJsonArray("tracks")) {
            n += licenceId.equals(t.getAsJsonObject().get("targetId").getAsString()) ? 1 : 0;
        }
        return n;
    }
}
