/*
 * Checks the identity-code flow. With phone-state permission granted, a cached user, a device id
 * and a location set, the identity screen must show the holder's name and a masked id. A touch on
 * its QR background opens the QR code screen. The code it requested is then read from the stub
 * backend's recorded codes and checked to belong to the requesting holder. Its content is passed
 * to the result screen, which must show that same holder's name.
 */
package com.pelnetro.licence.ui.eid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The identity code screen shows the masked holder and opens the identity QR code, which shows its holder to a scanner. */
@RunWith(RobolectricTestRunner.class)
public class EIDActivityTest {
    @Test
    public void identityScreenMasksTheIdAndShowsTheIdentityCode() {
        AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted before the screen starts, so the permission is already held when the screen
        // opens.
        Shadows.shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        DzzzApplication.getSdkComponent().getConfigCache().setLocationInfo("410100,410100,410000");
        EIDActivity.start(app);
        Activity eid = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(500);
        // The masked id keeps the first four and the last two digits and replaces the twelve
        // between them with stars, eighteen characters in all.
        assertTrue(AppFlow.texts(eid.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("张三", "4101************34")));
        // A touch event, not a click, is what opens the QR screen here.
        AppFlow.touch(eid.findViewById(R.id.mQrBg));
        Activity qr = AppFlow.next(eid);
        AppFlow.run(1500);
        assertTrue(qr instanceof QRCodeActivity);
        assertTrue(AppFlow.texts(qr.getWindow().getDecorView()).toString(), AppFlow.texts(qr.getWindow().getDecorView()).contains("我的数字身份"));

        // the code is the requesting user's: whoever scans it is shown that holder
        com.google.gson.JsonArray codes = AppFlow.backend().state().getAsJsonObject("licence").getAsJsonArray("qrCodes");
        // The newest code is taken as the last entry in the backend's list of QR codes.
        com.google.gson.JsonObject code = codes.get(codes.size() - 1).getAsJsonObject();
        assertEquals("410101199001011234", code.get("holderCode").getAsString());
        // Started from the plain launching activity rather than the identity screen, so it stands
        // for a scan by someone else.
        IdentityQrResuitActivity.start(app, code.get("content").getAsString());
        Activity shown = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(500);
        assertEquals("张三", ((android.widget.TextView) shown.findViewById(R.id.name)).getText().toString());
    }
}
