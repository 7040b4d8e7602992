/*
 * Covers the mPaaS-facing parts the app sets up: the providers it registers (file URIs, an RSA
 * public key, app-center presets), the service event logged when a light app opens, the device
 * report sent when the UI is hidden, and three small screens. Tests share the Robolectric
 * application. They read results from the stub backend's state, the MPLogger and fhj log tags, or
 * the micro-application context's launch list. FileProvider roots are cached statically, so a test
 * that resolves file URIs clears that cache first.
 */
package com.eldero.android.product.mpaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.util.Base64;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider;
import com.alipay.mobile.nebula.provider.H5PublicRsaProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.izhengzhou.android.wxapi.WXEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ut.device.UTDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/** The mPaaS side of the app: providers handed over at start, analytics, the device report and the demo screens. */
@RunWith(RobolectricTestRunner.class)
public class MpaasScreensTest {
    /**
     * Robolectric application of the current test; a new one is made for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider keeps its roots statically; each test's app has its own folders. */
    public static void forgetFileProviderRoots() throws Exception {
        // Reads the support FileProvider's static sCache map by reflection and clears it, so the
        // next getUriForFile builds its roots from this test's cache folder instead of a folder of
        // an earlier test's application.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void providersGiveContentUrisTheOfflineKeyAndThePresetProvider() throws Exception {
        // Called for its setup side effects only; the returned backend is not used here.
        AppFlow.backend();
        forgetFileProviderRoots();
        for (int i = 0; i < 100 && H5Utils.getProvider(H5AppCenterPresetProvider.class.getName()) == null; i++) {
            Thread.sleep(50);
        }
        assertTrue(H5Utils.getProvider(H5AppCenterPresetProvider.class.getName()) instanceof H5AppCenterPresetProviderImpl);
        H5NebulaFileProvider files = H5Utils.getProvider(H5NebulaFileProvider.class.getName());
        // A file under the app cache maps to the cache root of the app's FileProvider authority; a
        // path outside every configured root yields null rather than an exception.
        assertEquals("content://com.eldero.izhengzhou.android.fileprovider/cache/report.pdf",
                files.getUriForFile(new File(app.getCacheDir(), "report.pdf")).toString());
        assertEquals(null, files.getUriForFile(new File("/proc/outside.pdf")));
        String rsa = ((H5PublicRsaProvider) H5Utils.getProvider(H5PublicRsaProvider.class.getName())).getPublicRsa();
        // The provider returns Base64 text of an X.509-encoded key; decoding and parsing it shows
        // it is a well-formed RSA public key with a 2048-bit modulus.
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(rsa, Base64.DEFAULT)));
        assertEquals(2048, key.getModulus().bitLength());
    }

    @Test
    public void openingAnAppLogsTheServiceEventWithTheUser() {
        // The saved userId is expected to appear in the logged event.
        SPUtils.init().put("userId", "10001");
        StartUtils.startLightApp("https://h5.example.org/shebao", "101", "社保查询", "0");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MPLogger");
        // The last MPLogger line is the event written when the light app was started.
        String last = logs.get(logs.size() - 1).msg;
        assertTrue(last, last.startsWith("ApplicationServices "));
        assertTrue(last, last.contains("app_name=社保查询") && last.contains("userId=10001") && last.contains("app_url=https://h5.example.org/shebao"));
    }

    @Test
    public void deviceReportGoesToTheBackendOnceWhenTheUserLeaves() {
        JsonArray devices = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("h5").getAsJsonArray("devices");
        // TRIM_MEMORY_UI_HIDDEN tells the application its UI is no longer visible; the app answers
        // by posting a device report.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // Runs the loop in 500 ms steps, up to 100 times, until the first report reaches the
        // backend.
        for (int i = 0; i < 100 && devices.size() == 0; i++) {
            AppFlow.run(500);
        }
        JsonObject report = devices.get(devices.size() - 1).getAsJsonObject();
        assertEquals("com.eldero.izhengzhou.android", report.get("name").getAsString());
        assertEquals("android", report.get("platform").getAsString());
        int reports = devices.size();
        // A second hide must not send again: after another second of running, the count is
        // unchanged.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        AppFlow.run(1000);
        assertEquals(reports, devices.size());
    }

    @Test
    public void rpcScreenOpensTheDemoAppSyncScreenJoinsSyncWeChatEntryCloses() {
        Activity rpc = AppFlow.start(new Intent(app, RpcActivity.class));
        // The RPC screen's button launches a micro app; the newest entry in the launch list
        // carries its app id.
        rpc.findViewById(R.id.button).performClick();
        List<MicroApplicationContext.Launch> launches = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getLaunches();
        assertEquals("20191031", launches.get(launches.size() - 1).appId);

        AppFlow.start(new Intent(app, SyncActivity.class));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("fhj");
        // SyncActivity logs its UTDID under tag fhj in onCreate; it must match what
        // UTDevice.getUtdid returns for the same application.
        assertEquals("onCreate: " + UTDevice.getUtdid(app), logs.get(logs.size() - 1).msg);

        // The WeChat entry screen finishes itself as soon as it starts.
        assertTrue(AppFlow.start(new Intent(app, WXEntryActivity.class)).isFinishing());
    }
}
