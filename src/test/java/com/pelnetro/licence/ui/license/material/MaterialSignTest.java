/*
 * Three tests of material signing. In the first, ServiceRouter.signAndSubmit signs a scanned code:
 * the backend's device codes end up empty, M2 gains one signature and the signed state, and the
 * signer WebView loads M2's sign page. The result the signer page sends through its tosign
 * JsBridge then finishes the signer and passes transParams to the callback. The other two tests
 * start MaterialWebActivity with a form URL and a scanned code. They check the query string it
 * loads, and the signer launch it makes when the form calls back.
 */
package com.pelnetro.licence.ui.license.material;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.web.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import licence.router.ServiceRouter;
import stubs.backend.StubBackend;

/** Signing a printed material code: the device signs the gateway's random code, the signer page opens and its result closes it. */
@RunWith(RobolectricTestRunner.class)
public class MaterialSignTest {
    @Test
    public void theSignedCodeOpensTheSignerAndThePagesResultClosesIt() {
        StubBackend backend = AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        // Sets a fixed ANDROID_ID for the device and a phone number on the cached user before
        // signAndSubmit runs.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        CachConfigDataUtil cache = DzzzApplication.getSdkComponent().getConfigCache();
        // The user is read, changed, then written back with setUser; the test does not rely on
        // changing the object alone.
        User user = cache.getUser();
        user.phone = "13800000000";
        cache.setUser(user);
        com.google.gson.JsonObject m2 = MaterialNamedTest.material("M2");
        // Counts M2's signatures before signing, treating an absent array as zero, so the later
        // check can expect exactly one more.
        int signatures = m2.has("signatures") ? m2.getAsJsonArray("signatures").size() : 0;
        // Collects whatever the callback receives, a success value or an exception, so that a
        // single equality check at the end covers both outcomes.
        List<Object> results = new ArrayList<>();
        ServiceRouter.getInstance().signAndSubmit(app, "LWA7:M02:9e4f", new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                results.add(o);
            }

            @Override
            public void onFail(DzzzException e) {
                results.add(e);
            }
        });
        // The backend checks are made only after the signer activity has been started, which the
        // wait polls for.
        until(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(0, backend.state().getAsJsonObject("licence").getAsJsonObject("scanning").getAsJsonArray("deviceCodes").size());
        assertEquals(signatures + 1, m2.getAsJsonArray("signatures").size());
        assertEquals("已签章", m2.get("stateKey").getAsString());
        Activity signer = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        WebView web = signer.findViewById(R.id.hb_task_detail_webview);
        assertEquals("https://sign.example/doc/M2", Shadows.shadowOf(web).getLastLoadedUrl());
        ((JsBridge) Shadows.shadowOf(web).getJavascriptInterface("tosign")).receive("{\"commitStatus\":0,\"materialId\":\"M2\",\"transParams\":\"p\"}");
        // The page's result JSON finishes the signer, and its transParams value "p" must reach
        // onSuccess as the only result.
        assertTrue(signer.isFinishing());
        assertEquals(java.util.Collections.singletonList("p"), results);
    }

    @Test
    public void aFilledFormHandsItsSignPageToTheSigner() {
        AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        com.pelnetro.licence.ui.web.MaterialWebActivity.startWithUrlTitleAndExtra(app, "https://forms.example/f01", "填写表单", "LWA5:F01:77a0");
        Activity form = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        WebView web = form.findViewById(R.id.webview);
        // The form URL must have userId, the raw scanned code as qrContent and the token appended
        // as query parameters, followed by more parameters after the trailing &.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("https://forms.example/f01?userId=sdk1&qrContent=LWA5:F01:77a0&token=t&"));
        ((JsBridge) Shadows.shadowOf(web).getJavascriptInterface("android")).formCallBack("{\"head\":{\"status\":\"0\"},\"data\":{\"signType\":\"1\",\"docSignUrl\":\"https://sign.example/doc/M9\",\"materialId\":\"M9\",\"signModel\":\"1\",\"materialType\":\"1\",\"catalogId\":\"CAT1\"}}");
        // The form's callback closes the form and starts MaterialSignerActivity. The docSignUrl
        // extra must be the sign URL with userId, token, signModel, the callback type and
        // materialId appended, and M9 must also be stored as the cached material ID.
        assertTrue(form.isFinishing());
        android.content.Intent signer = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(MaterialSignerActivity.class.getName(), signer.getComponent().getClassName());
        assertTrue(signer.getStringExtra("docSignUrl").startsWith("https://sign.example/doc/M9?userId=sdk1&token=t&signModel=1&finish_callback_type=android&materialId=M9"));
        assertEquals("M9", DzzzApplication.getSdkComponent().getConfigCache().getMaterialId());
    }

    @Test
    public void aScannedCodeWithItsOwnQueryReachesTheFormWhole() {
        AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        // The scanned code is itself a URL with its own query. qrContent must read back as the
        // whole string, so its ? and & have to be escaped in the loaded URL; otherwise qrContent
        // would be cut short at "&copy".
        String code = "https://forms.example/code/410100?form=F01&copy=2";
        com.pelnetro.licence.ui.web.MaterialWebActivity.startWithUrlTitleAndExtra(app, "https://forms.example/f01", "填写表单", code);
        Activity form = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        android.net.Uri loaded = android.net.Uri.parse(Shadows.shadowOf((WebView) form.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(code, loaded.getQueryParameter("qrContent"));
        assertEquals("t", loaded.getQueryParameter("token"));
    }
}
