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
        Shadows.shadowOf(app.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
    }

    private Intent scan(String text) throws Exception {
        ZxingActivity.start(app);
        Activity scanner = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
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
        for (android.view.SurfaceHolder.Callback created : new ArrayList<>(surface.getCallbacks())) {
            created.surfaceCreated(surface);
        }
        CameraManager.setFrame(QrCodeUtils.createQrCode(text));
        AppFlow.run(1000);
        assertTrue(scanner.isFinishing());
        return Shadows.shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void markersPickTheScreenFirstMatchWinsAndUnknownCodesAreRefused() throws Exception {
        assertEquals(IdentityQrResuitActivity.class.getName(), scan("https://gw.example/q?p=LWA1&id=9").getComponent().getClassName());
        assertEquals(WindowsQrCodeLoginActivity.class.getName(), scan("LWA3:W01:8f2c").getComponent().getClassName());
        assertEquals(WindowAuthActivity.class.getName(), scan("LWA4:W01:8f2c").getComponent().getClassName());
        assertEquals(IdentityQrResuitActivity.class.getName(), scan("LWA3-LWA1").getComponent().getClassName());
        assertTrue(failures.isEmpty());
        Intent unknown = scan("hello world");
        assertEquals(ZxingNoDataActivity.class.getName(), unknown.getComponent().getClassName());
        assertEquals(java.util.Arrays.asList(7), failures);
    }
}
