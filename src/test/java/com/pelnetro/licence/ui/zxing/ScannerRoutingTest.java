/*
 * Feeds generated QR images to ZxingActivity and checks which screen it starts. scanner starts the
 * scanner and registers a DzzzCallback under "ZxingActivity" that records failure codes. It then
 * fires the preview surface's surfaceCreated callbacks, hands CameraManager a frame from
 * QrCodeUtils, and waits until the scanner finishes or reports a new failure. scan also requires
 * the scanner to finish and returns the intent it started. shown opens QRCodeActivity so the
 * backend issues a code, which lastIssued reads back. failures collects onFail codes across every
 * scan in a test, so assertions compare the whole list in order.
 */
package com.pelnetro.licence.ui.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.zxing.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import qrcode.QrCodeUtils;

/** The scanner decodes the picture in front of the camera and routes on the protocol marker it contains. */
@RunWith(RobolectricTestRunner.class)
public class ScannerRoutingTest {
    private Activity app;
    private final List<Integer> failures = new ArrayList<>();

    @Before
    public void signedIn() {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(app.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        com.pelnetro.licence.DzzzApplication.getSdkComponent().getConfigCache().setLocationInfo("410100,410100,410000");
    }

    private Intent scan(String text) throws Exception {
        Activity scanner = scanner(text);
        assertTrue(scanner.isFinishing());
        return Shadows.shadowOf(scanner).getNextStartedActivity();
    }

    private Activity scanner(String text) throws Exception {
        ZxingActivity.start(app);
        Activity scanner = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // Unregistering first means only this scan's callback sits under the key, whatever an
        // earlier scan registered.
        CallbackManager.getInstance().unregisterCallback("ZxingActivity");
        CallbackManager.getInstance().registerCallback("ZxingActivity", new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(DzzzException e) {
                failures.add(e.getCode());
            }
        });
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder surface = Shadows.shadowOf(
                (android.view.SurfaceView) scanner.findViewById(com.pelnetro.licence.R.id.preview_view)).getFakeSurfaceHolder();
        // The callback list is copied before the calls, so a callback that adds or removes
        // callbacks while running does not disturb the loop.
        for (android.view.SurfaceHolder.Callback created : new ArrayList<>(surface.getCallbacks())) {
            created.surfaceCreated(surface);
        }
        CameraManager.setFrame(QrCodeUtils.createQrCode(text));
        // The count is taken before waiting, so only a failure from this scan ends the wait early,
        // not one already in the list; otherwise the wait lasts until the scanner finishes or
        // 10000 passes.
        int failed = failures.size();
        AppFlow.until(() -> scanner.isFinishing() || failures.size() != failed, 10000);
        return scanner;
    }

    /** Shows the user's own code (licences or, with none, identity) and returns its content. */
    private QRCodeActivity shown(String ids, String names) {
        com.pelnetro.licence.entity.QRData data = new com.pelnetro.licence.entity.QRData();
        data.licenseIds = ids;
        data.licenseNames = names;
        QRCodeActivity.start(app, data);
        QRCodeActivity qr = (QRCodeActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // The pause lets the shown screen request its code, so lastIssued returns that code.
        AppFlow.run(1500);
        return qr;
    }

    private static com.google.gson.JsonObject lastIssued() {
        com.google.gson.JsonArray codes = AppFlow.backend().state().getAsJsonObject("licence").getAsJsonArray("qrCodes");
        // Returns the live backend object, so fields written later, such as shownTo, can be read
        // from it.
        return codes.get(codes.size() - 1).getAsJsonObject();
    }

    /**
     * An https URL carrying p=LWA1 and the text "LWA3-LWA1" both open IdentityQrResuitActivity,
     * although LWA3 comes first in the text. LWA3:W01:8f2c opens WindowsQrCodeLoginActivity and
     * LWA4:W01:8f2c opens WindowAuthActivity. "hello world" finishes into ZxingNoDataActivity,
     * which shows the text, and adds failure code 7 once.
     */
    @Test
    public void markersPickTheScreenFirstMatchWinsAndUnknownCodesAreRefused() throws Exception {
        assertEquals(IdentityQrResuitActivity.class.getName(), scan("https://gw.example/q?p=LWA1&id=9").getComponent().getClassName());
        assertEquals(WindowsQrCodeLoginActivity.class.getName(), scan("LWA3:W01:8f2c").getComponent().getClassName());
        assertEquals(WindowAuthActivity.class.getName(), scan("LWA4:W01:8f2c").getComponent().getClassName());
        assertEquals(IdentityQrResuitActivity.class.getName(), scan("LWA3-LWA1").getComponent().getClassName());
        assertTrue(failures.isEmpty());
        Intent unknown = scan("hello world");
        assertEquals(ZxingNoDataActivity.class.getName(), unknown.getComponent().getClassName());
        assertTrue(AppFlow.texts(AppFlow.start(unknown).getWindow().getDecorView()).contains("hello world"));
        assertEquals(java.util.Arrays.asList(7), failures);
    }

    /**
     * The shown code for L1 and L2 opens BatchLicenseActivity with both names in order, and its
     * row 1 starts LicenseDetailsActivity with L2 in its extras.
     */
    @Test
    public void aShownMultiLicenceCodeOpensEachLicenceForTheScannerOnlyOnce() throws Exception {
        shown("L1,L2", "居民身份证,机动车驾驶证");
        String code = lastIssued().get("content").getAsString();
        Activity batch = AppFlow.start(scan(code));
        assertTrue(batch instanceof com.pelnetro.licence.ui.license.BatchLicenseActivity);
        android.view.ViewGroup rows = batch.findViewById(com.pelnetro.licence.R.id.mLinearLayout);
        assertEquals(java.util.Arrays.asList("居民身份证", "机动车驾驶证"), AppFlow.texts(rows));
        rows.getChildAt(1).performClick();
        Intent detail = Shadows.shadowOf(batch).getNextStartedActivity();
        assertEquals(com.pelnetro.licence.ui.license.LicenseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getExtras().toString(), detail.getExtras().toString().contains("L2"));
        assertTrue(failures.isEmpty());

        // scanner is used instead of scan because a second scan of the same code is expected not
        // to finish. It starts nothing and adds a second 7.
        Activity again = scanner(code);
        assertEquals(java.util.Arrays.asList(7), failures);
        assertEquals(null, Shadows.shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void anIdentityCodeShowsItsHolderToTheScannerAndClosesTheShownCode() throws Exception {
        // Empty ids make the shown code an identity code whose content starts with LWA1. The
        // scanning side sees holder 张三, the backend stores 张三 in shownTo, and the shown screen
        // closes within 30 polls of 500.
        QRCodeActivity qr = shown("", "");
        com.google.gson.JsonObject code = lastIssued();
        assertTrue(code.get("content").getAsString().startsWith("LWA1"));
        Activity identity = AppFlow.start(scan(code.get("content").getAsString()));
        assertTrue(identity instanceof IdentityQrResuitActivity);
        AppFlow.run(500);
        assertEquals("张三", ((android.widget.TextView) identity.findViewById(com.pelnetro.licence.R.id.name)).getText().toString());
        assertEquals("张三", code.get("shownTo").getAsString());
        for (int i = 0; i < 30 && !qr.isFinishing(); i++) {
            AppFlow.run(500);
        }
        assertTrue(qr.isFinishing());
    }

    @Test
    public void aWindowLoginCodeSignsTheUserInAtTheWindowOnce() throws Exception {
        com.google.gson.JsonObject window = AppFlow.backend().state().getAsJsonObject("licence").getAsJsonObject("scanning").getAsJsonArray("windowLogins").get(0).getAsJsonObject();
        // Clearing userId makes the window record start out with nobody signed in.
        window.remove("userId");
        // Both passes show the page texts and leave userId as sdk1, but only pass 0 finishes the
        // login screen. The latest toast is 登录成功.
        for (int pass = 0; pass < 2; pass++) {
            Activity login = AppFlow.start(scan("LWA3:W01:8f2c"));
            // Waits up to 20 times 500 for at least four texts, meaning the page content has
            // loaded.
            for (int i = 0; i < 20 && AppFlow.texts(login.getWindow().getDecorView()).size() < 4; i++) {
                AppFlow.run(500);
            }
            assertTrue(AppFlow.texts(login.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("金水区政务服务网上办事系统", "登录办理不动产登记")));
            login.findViewById(com.pelnetro.licence.R.id.login).performClick();
            AppFlow.run(1500);
            assertEquals(pass == 0, login.isFinishing());
            assertEquals("sdk1", window.get("userId").getAsString());
        }
        assertEquals("登录成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printedCodesOpenTheirServiceAndCodesTheGatewayDoesNotKnowAreRefused() throws Exception {
        com.pelnetro.licence.cache.CachConfigDataUtil cache = com.pelnetro.licence.DzzzApplication.getSdkComponent().getConfigCache();
        com.pelnetro.licence.entity.User user = cache.getUser();
        user.phone = "13800000000";
        cache.setUser(user);
        String[][] cases = {
                {"LWA5:F01:77a0", "MaterialWebActivity", "https://forms.example/f01"},
                {"LWA6:M01:1b2c", "MaterialDetailInfoActivity", "M1"},
                {"LWA7:M02:9e4f", "MaterialSignerActivity", "https://sign.example/doc/M2"},
                {"LWT1:T01:3c3d", "MultiSignActivity", "fileId=M2"},
                {"LWA0ZZ:W02:5d1e", "LicenseDetailsActivity", "L1"}};
        for (String[] c : cases) {
            Intent next = scan(c[0]);
            // Matching "." plus the simple name accepts the screen from any package.
            assertTrue(c[0], next.getComponent().getClassName().endsWith("." + c[1]));
            assertTrue(next.getExtras().toString(), next.getExtras().toString().contains(c[2]));
        }
        assertTrue(failures.isEmpty());
        // None of these four codes starts a screen. Each adds one failure 7, giving [7, 7, 7, 7].
        for (String forged : new String[]{"LWA0ZZ:W02:0000", "LWA5:F01:0000", "LWA7:M01:1b2c", "LWT1:F01:77a0"}) {
            assertEquals(null, Shadows.shadowOf(scanner(forged)).getNextStartedActivity());
        }
        assertEquals(java.util.Arrays.asList(7, 7, 7, 7), failures);
    }
}
