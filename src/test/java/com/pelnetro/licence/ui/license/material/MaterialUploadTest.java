/*
 * Tests the photo-upload path for materials. The first test goes from CreateMaterialDialog's
 * camera option through the catalogue choice, the camera view and the gallery's submit to the
 * signing WebView. It then checks the uploaded material in the backend state and the upload
 * progress dialog, and that the page's result opens MaterialNamedActivity. The second test starts
 * the gallery directly with a catalogue the gateway refuses, and checks that nothing is uploaded,
 * opened or saved.
 */
package com.pelnetro.licence.ui.license.material;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.eldero.android.product.AppFlow;
import com.google.gson.JsonObject;
import com.pelnetro.licence.R;
import com.pelnetro.licence.camera.JCameraView;
import com.pelnetro.licence.ui.dialog.CreateMaterialDialog;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryActivity;
import com.pelnetro.licence.ui.license.material.gallery.UploadProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubs.backend.StubBackend;

/** Photographing a material for a catalogue: the photo is uploaded as a new material and its signing page opens. */
@RunWith(RobolectricTestRunner.class)
public class MaterialUploadTest {
    private StubBackend backend;
    private Activity app;

    @Before
    public void signedIn() {
        backend = AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        // a user of its own, so the material it adds shows in no other test's lists
        LicenceWalletTest.cacheUser("up1", "410101199001011234");
        // Grants camera and storage permissions on the application shadow, so permission checks in
        // the capture flow pass.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aPhotographedMaterialIsUploadedAndOpensItsSigningPage() {
        // the wallet's "create a material" dialog, 拍照创建 (the router's entry opens the same screen)
        CreateMaterialDialog create = new CreateMaterialDialog(app);
        create.show();
        AppFlow.tap(create.findViewById(R.id.cameraCreateLayout));
        Activity choose = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // The catalogue list must include one expected name and must not include another.
        until(() -> AppFlow.texts(choose.getWindow().getDecorView()).contains("身份证正反面"));
        assertFalse(AppFlow.texts(choose.getWindow().getDecorView()).contains("不动产权证书"));
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // The list is laid out so that child 0 exists. Tapping it must finish the chooser and open
        // the camera.
        AppFlow.tap(list.getChildAt(0));

        Activity camera = AppFlow.next(choose);
        assertTrue(choose.isFinishing());
        // The shoot and finish buttons are reached by position inside the first child of the
        // JCameraView, so the taps depend on that child order.
        ViewGroup bar = (ViewGroup) ((JCameraView) camera.findViewById(com.eldero.android.product.R.style.PageMainBgThemeBlue)).getChildAt(0);
        AppFlow.tap(bar.getChildAt(1)); // 拍照
        AppFlow.tap(bar.getChildAt(2)); // 完成
        Activity gallery = AppFlow.next(camera);
        // The gallery must report one shot out of one, and the file named in its imageData extra
        // must exist.
        until(() -> AppFlow.texts(gallery.getWindow().getDecorView()).contains("已拍摄材料(1/1)"));
        File photo = new File(gallery.getIntent().getStringArrayListExtra("imageData").get(0));
        assertTrue(photo.isFile());

        AppFlow.tap(gallery.findViewById(R.id.submit));
        // Submitting uploads the photo. On success the gallery finishes and starts the signing
        // page, and the wait ends when that start is recorded.
        until(() -> Shadows.shadowOf(gallery).peekNextStartedActivity() != null);
        assertTrue(gallery.isFinishing());
        Activity web = AppFlow.next(gallery);
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://sign.example/material/MU"));
        assertTrue(AppFlow.texts(web.getWindow().getDecorView()).contains("材料签名"));
        // The material ID is cut from the URL path between the fixed prefix and the first ?. For
        // example, ".../material/MU7?userId=..." gives MU7.
        String id = url.substring("https://sign.example/material/".length(), url.indexOf('?'));
        // The query must carry the user, the token, the sign model, the callback type and that ID,
        // and must end with materialType 2 and catalogId C1.
        assertTrue(url, url.contains("?userId=up1&token=t&signModel=1&finish_callback_type=android&materialId=" + id + "&") && url.endsWith("&materialType=2&catalogId=C1"));
        JsonObject m = MaterialNamedTest.material(id);
        assertEquals("身份证正反面", m.get("materialName").getAsString());
        assertEquals("up1", m.get("userId").getAsString());
        assertEquals("2", m.get("materialType").getAsString());
        assertEquals("1", m.get("state").getAsString());
        // The backend names the single file after the material ID with a "-1.png" suffix and
        // records its size. That size must equal the photo's length, and the progress bar's
        // maximum must be the same byte count.
        assertEquals(id + "-1.png", m.getAsJsonArray("files").get(0).getAsString());
        assertEquals(photo.length(), m.getAsJsonArray("fileSizes").get(0).getAsLong());
        Dialog upload = uploadDialog();
        ProgressBar progress = upload.findViewById(R.id.progressBar);
        assertEquals(photo.length(), progress.getMax());
        // The progress dialog was shown during the upload and must no longer be showing once the
        // page has opened.
        assertFalse(upload.isShowing());

        com.pelnetro.licence.ui.web.JsBridge page = (com.pelnetro.licence.ui.web.JsBridge) Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android");
        // A commitStatus 0 result for this material, with pageFrom 1, must close the page and
        // start MaterialNamedActivity.
        page.receive("{\"commitStatus\":0,\"materialId\":\"" + id + "\",\"pageFrom\":\"1\"}");
        assertTrue(web.isFinishing());
        assertTrue(AppFlow.next(web) instanceof MaterialNamedActivity);
    }

    /**
     * Scans every dialog Robolectric has recorded as shown, dismissed ones included, and returns
     * the first UploadProgressDialog, or null if none was shown. Callers read isShowing() on the
     * result, so one must have been shown.
     */
    private static Dialog uploadDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UploadProgressDialog) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void anUploadTheGatewayRefusesShowsWhyAndOpensNoSigningPage() throws IOException {
        // A three-byte file serves as the photo; this test does not check its content.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Item count before submitting. It must be unchanged afterwards, showing that the refused
        // upload saved nothing.
        int materials = backend.state().getAsJsonObject("licence").getAsJsonObject("materials").getAsJsonArray("items").size();
        // as the camera screen starts it, for a catalogue the gateway no longer offers
        MaterialImageGalleryActivity.start(app, new ArrayList<>(Collections.singletonList(photo.getPath())), "2", "C-withdrawn");
        Activity gallery = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.tap(gallery.findViewById(R.id.submit));
        // After the catalogue-not-found toast, no activity may have been started, the gallery must
        // stay open and the progress dialog must be closed.
        until(() -> "材料目录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(gallery).getNextStartedActivity());
        assertFalse(gallery.isFinishing());
        assertFalse(uploadDialog().isShowing());
        assertEquals(materials, backend.state().getAsJsonObject("licence").getAsJsonObject("materials").getAsJsonArray("items").size());
    }
}
