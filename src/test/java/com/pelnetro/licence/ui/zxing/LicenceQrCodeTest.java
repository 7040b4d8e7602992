/*
 * Follows the QR code shown for licence L2 end to end against the stub backend. signedIn grants
 * camera and phone-state permissions, caches user sdk1 and fixes the device id and location.
 * shownCode taps from the licence detail screen through to QRCodeActivity. useAtWindow plays the
 * service window by posting a code to the backend's /window/useQrCode over OkHttp, and lastIssued
 * reads the newest code from licence.qrCodes. Tests change licence.codeLifeSeconds in the shared
 * backend state, so restore puts it back to 60 after every test, even one that failed midway.
 */
package com.pelnetro.licence.ui.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.eldero.android.product.AppFlow;
import com.google.gson.JsonObject;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.HomeTrackActivity;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.msg.AuthoMsgDeatilsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.backend.StubBackend;

/** Showing a licence's QR code, the gateway's check of a used code, and the footprints the use leaves. */
@RunWith(RobolectricTestRunner.class)
public class LicenceQrCodeTest {
    private StubBackend backend;
    private Activity app;

    @Before
    public void signedIn() {
        backend = AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        // A fixed ANDROID_ID makes every run report the same device id.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        DzzzApplication.getSdkComponent().getConfigCache().setLocationInfo("410100,410100,410000");
    }

    @After
    public void restore() {
        licence().addProperty("codeLifeSeconds", 60);
    }

    private JsonObject licence() {
        return backend.state().getAsJsonObject("licence");
    }

    /** The service window's counter scanning the shown code. */
    static String useAtWindow(String content) throws Exception {
        // The base URL is read from the system property named by BackendSetting.PROPERTY. The
        // whole response body comes back as a string; callers search it for "status":"0" or a
        // refusal message.
        Request request = new Request.Builder().url(System.getProperty(stubs.backend.BackendSetting.PROPERTY) + "/window/useQrCode")
                .post(new FormBody.Builder().add("qrContent", content).add("windowName", "金水区政务服务窗口").build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    private QRCodeActivity shownCode() {
        LicenseDetailsActivity.launchWithCode(app, "L2", "1", "");
        Activity detail = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(500);
        detail.findViewById(R.id.qrcodeLayout).performClick();
        QRCodeActivity qr = (QRCodeActivity) AppFlow.next(detail);
        // The 1500 pause lets the QR screen request and show its code before a caller reads
        // lastIssued.
        AppFlow.run(1500);
        return qr;
    }

    private String lastIssued() {
        com.google.gson.JsonArray codes = licence().getAsJsonArray("qrCodes");
        // The last entry is the code most recently issued; an empty array would make get(-1)
        // throw.
        return codes.get(codes.size() - 1).getAsJsonObject().get("content").getAsString();
    }

    /**
     * The shown screen has a bitmap and the licence name. Using the code at the window returns
     * status 0, and the QR screen then closes on its own. Tapping through opens HomeTrackActivity
     * with the window name, and its row 1 opens AuthoMsgDeatilsActivity showing the window,
     * 主动出示二维码, the licence and 成功.
     */
    @Test
    public void licenceCodeIsShownUsedAtAWindowThenFootprintsOpenTheAuthorisation() throws Exception {
        QRCodeActivity qr = shownCode();
        ImageView image = qr.findViewById(R.style.Widget_AppCompat_Spinner_DropDown_ActionBar);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertTrue(AppFlow.texts(qr.getWindow().getDecorView()).contains("机动车驾驶证"));

        assertTrue(useAtWindow(lastIssued()).contains("\"status\":\"0\""));
        // Polls at most 30 times 500, stopping as soon as the screen finishes; the assertion after
        // catches a screen that never closes.
        for (int i = 0; i < 30 && !qr.isFinishing(); i++) {
            AppFlow.run(500);
        }
        assertTrue(qr.isFinishing());

        qr.findViewById(R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog).performClick();
        Activity tracks = AppFlow.next(qr);
        AppFlow.run(1000);
        assertTrue(tracks instanceof HomeTrackActivity);
        RecyclerView list = tracks.findViewById(R.id.recycler_view);
        assertTrue(AppFlow.texts(list).toString(), AppFlow.texts(list).contains("金水区政务服务窗口"));
        list.getChildAt(1).performClick();
        Activity authorisation = AppFlow.next(tracks);
        AppFlow.run(1000);
        assertTrue(authorisation instanceof AuthoMsgDeatilsActivity);
        assertTrue(AppFlow.texts(authorisation.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("金水区政务服务窗口", "主动出示二维码", "机动车驾驶证", "成功")));
    }

    /**
     * Same window use, reached instead through the detail screen's footprints. Tab 0 of
     * FootprintActivity's pager lists the window use, and its row 1 opens the authorisation.
     * Selecting tab 1 shows a 证照签发 entry.
     */
    @Test
    public void licenceFootprintsListTheWindowUseAndOpenIt() throws Exception {
        QRCodeActivity qr = shownCode();
        useAtWindow(lastIssued());
        qr.finish();
        LicenseDetailsActivity.launchWithCode(app, "L2", "1", "");
        Activity detail = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(500);
        detail.findViewById(R.id.footPrintLayout).performClick();
        Activity footprints = AppFlow.next(detail);
        AppFlow.run(1000);
        assertTrue(footprints instanceof com.pelnetro.licence.ui.license.FootprintActivity);
        RecyclerView list = ((android.support.v4.view.ViewPager) footprints.findViewById(R.id.mVp)).getChildAt(0).findViewById(R.id.recycler_view);
        assertTrue(AppFlow.texts(list).toString(), AppFlow.texts(list).contains("金水区政务服务窗口"));
        list.getChildAt(1).performClick();
        Activity authorisation = AppFlow.next(footprints);
        AppFlow.run(1000);
        assertTrue(AppFlow.texts(authorisation.getWindow().getDecorView()).contains("主动出示二维码"));
        android.support.design.widget.TabLayout tabs = footprints.findViewById(R.id.mTabLayout);
        tabs.getTabAt(1).select();
        AppFlow.until(() -> AppFlow.texts(footprints.getWindow().getDecorView()).contains("证照签发"), 5000);
        assertTrue(AppFlow.texts(footprints.getWindow().getDecorView()).contains("证照签发"));
    }

    /**
     * An unknown content gets 二维码无效. With codeLifeSeconds 0 a freshly shown code is already
     * 二维码已过期. With 60, a code succeeds once and its second use gets 二维码已使用.
     */
    @Test
    public void windowRefusesUnknownExpiredAndReusedCodes() throws Exception {
        assertTrue(useAtWindow("LZforged").contains("二维码无效"));
        licence().addProperty("codeLifeSeconds", 0);
        QRCodeActivity qr = shownCode();
        assertTrue(useAtWindow(lastIssued()).contains("二维码已过期"));
        qr.finish();
        licence().addProperty("codeLifeSeconds", 60);
        shownCode();
        String code = lastIssued();
        assertTrue(useAtWindow(code).contains("\"status\":\"0\""));
        assertTrue(useAtWindow(code).contains("二维码已使用"));
    }

    /**
     * With a 3-second life, the loop waits up to 100 times 500 for at least two codes past the
     * count taken before. first is the entry at index before, the one this screen got first. After
     * another 5000 its checks counter is still 1 and the screen is still open.
     */
    @Test
    public void pollingStopsWhenTheCodeExpiresAndAFreshCodeFollows() throws Exception {
        licence().addProperty("codeLifeSeconds", 3);
        int before = licence().getAsJsonArray("qrCodes").size();
        QRCodeActivity qr = shownCode();
        JsonObject first = licence().getAsJsonArray("qrCodes").get(before).getAsJsonObject();
        for (int i = 0; i < 100 && licence().getAsJsonArray("qrCodes").size() < before + 2; i++) {
            AppFlow.run(500);
        }
        AppFlow.run(5000);
        assertTrue(licence().getAsJsonArray("qrCodes").size() >= before + 2);
        assertEquals(1, first.get("checks").getAsInt());
        assertFalse(qr.isFinishing());
        qr.finish();
    }
}
