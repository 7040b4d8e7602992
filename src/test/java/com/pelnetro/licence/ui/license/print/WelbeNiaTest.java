/*
 * Walks the multi-licence code flow on the print screen. It grants the phone-state permission,
 * caches a user, and fixes the device id and location. It then opens the print activity, moves its
 * pager to page index 2, ticks two licence rows and submits. The backend's qrCodes array is
 * compared before and after submit, expecting exactly one new code. The code screen's more button
 * must then open a list showing the two picked licences.
 */
package com.pelnetro.licence.ui.license.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.AppFlow;
import com.google.gson.JsonArray;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** One code for several licences: pick licences in the print screen, show their code, list them behind it. */
@RunWith(RobolectricTestRunner.class)
public class WelbeNiaTest {
    @Test
    public void pickedLicencesGetOneCodeThatListsThem() {
        // Its size is read just before submit and again after, and must grow by exactly one.
        JsonArray codes = AppFlow.backend().state().getAsJsonObject("licence").getAsJsonArray("qrCodes");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        DzzzApplication.getSdkComponent().getConfigCache().setLocationInfo("410100,410100,410000");
        WelbeNiaMainActivity.start(app, "");
        Activity print = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // AppFlow.run lets loading time pass before the pager is read; this is repeated after
        // switching pages.
        AppFlow.run(1500);
        ViewPager tabs = print.findViewById(R.id.vp);
        tabs.setCurrentItem(2);
        AppFlow.run(1500);
        // The pager's last child is taken as the page just shown.
        RecyclerView list = tabs.getChildAt(tabs.getChildCount() - 1).findViewById(R.id.recycler_view);
        // The holder's licences (other tests may have removed some) and the list's footer.
        int held = 1;
        for (com.google.gson.JsonElement l : AppFlow.backend().state().getAsJsonObject("licence").getAsJsonArray("licences")) {
            held += "licenseList".equals(l.getAsJsonObject().get("kind").getAsString()) && "410101199001011234".equals(l.getAsJsonObject().get("holderCode").getAsString()) ? 1 : 0;
        }
        // Worked example: with two matching licences held, held is 3, and the adapter must report
        // 3 items.
        assertEquals(held, list.getAdapter().getItemCount());
        for (int row = 1; row <= 2; row++) {
            // Scrolling first gives the row a view holder, since findViewHolderForAdapterPosition
            // returns null for rows not laid out. Rows 1 and 2 are ticked; row 0 is not.
            list.scrollToPosition(row);
            AppFlow.run(100);
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check).performClick();
        }
        int before = codes.size();
        print.findViewById(R.id.submit).performClick();
        Activity qr = AppFlow.next(print);
        AppFlow.run(1500);
        assertTrue(qr instanceof QRCodeActivity);
        assertEquals(before + 1, codes.size());
        // Kept only as the failure message of the last assertion.
        String shown = AppFlow.texts(qr.getWindow().getDecorView()).toString();
        assertEquals(android.view.View.VISIBLE, qr.findViewById(R.id.more).getVisibility());
        qr.findViewById(R.id.more).performClick();
        Activity listed = AppFlow.next(qr);
        AppFlow.run(500);
        assertTrue(listed instanceof QrcodeWelbeNiaListActivity);
        RecyclerView names = listed.findViewById(R.id.recyclerView);
        // Exactly the two ticked licences are listed behind the code.
        assertEquals(2, names.getAdapter().getItemCount());
        assertTrue(shown, AppFlow.texts(names).containsAll(java.util.Arrays.asList("居民身份证", "机动车驾驶证")));
    }
}
