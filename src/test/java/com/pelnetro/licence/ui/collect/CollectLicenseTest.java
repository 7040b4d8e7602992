/*
 * Drives collecting a licence by type, starting from the wallet home. Setup opens the home screen,
 * clicks its collect entry and waits for four type rows. pick clicks one row's item and returns
 * whatever activity that click started. Rows 0 to 3 cover four outcomes: a single licence goes
 * straight to its detail, several open a multi-licence list, an unclaimed type passes through a
 * state screen that starts the detail and finishes, and a type the user lacks starts nothing and
 * shows a toast.
 */
package com.pelnetro.licence.ui.collect;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.LincenseMianActivity;
import com.pelnetro.licence.ui.license.ProofApplyTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Collecting a licence by type from the wallet: one licence opens its detail, several their list, none a notice. */
@RunWith(RobolectricTestRunner.class)
public class CollectLicenseTest {
    private Activity app;
    /**
     * Set by setup; pick reads rows from its list, so every test depends on setup having waited
     * for all four rows.
     */
    private CollectLicenseActivity collect;

    @Before
    public void openFromWallet() {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        LincenseMianActivity.launch(app, "证照包");
        Activity home = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(1000);
        home.findViewById(R.id.collectLicense).performClick();
        collect = (CollectLicenseActivity) AppFlow.next(home);
        // Four rows, one for each case the tests reach by index.
        until(() -> ProofApplyTest.rows(collect.getRecyclerView()).size() == 4);
    }

    /**
     * Returns null when the click starts nothing, which the last case relies on.
     */
    private Activity pick(int row) {
        ProofApplyTest.row(collect.getRecyclerView(), row).findViewById(R.id.collectLicenseItem).performClick();
        AppFlow.run(1000);
        return AppFlow.next(collect);
    }

    @Test
    public void oneLicenceOpensItsDetail() {
        Activity detail = pick(0);
        assertTrue(detail instanceof LicenseDetailsActivity);
        until(() -> AppFlow.texts(detail.getWindow().getDecorView()).contains("机动车驾驶证"));
    }

    @Test
    public void severalLicencesListedAndUnclaimedTypeGoesThroughItsStatePage() {
        Activity multi = pick(1);
        until(() -> ProofApplyTest.rows(((MultiLicenseListActivity) multi).getRecyclerView()).size() == 2);
        assertTrue(AppFlow.texts(multi.getWindow().getDecorView()).contains("户籍证件"));

        // pick always reads from the collect screen, so this second pick works while the multi
        // list opened from row 1 is still around.
        Activity state = pick(2);
        assertTrue(state instanceof CollectLicenseStateActivity);
        AppFlow.run(1000);
        // The state screen must itself start the licence detail and then finish.
        Intent detail = Shadows.shadowOf(state).getNextStartedActivity();
        assertEquals(LicenseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(state.isFinishing());

        // Row 3 is a type the user holds no licence of, so nothing starts and a toast appears
        // instead.
        assertEquals(null, pick(3));
        assertEquals("你当前没有这个证照", ShadowToast.getTextOfLatestToast());
    }
}
