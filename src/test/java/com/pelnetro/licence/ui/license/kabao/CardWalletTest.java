/*
 * Tests the card wallet and also holds until(), the polling helper that the other test classes
 * import. One test walks from KaoBaoClassifyActivity's category tabs to a card's list and then its
 * detail page. The other test checks that a user with no cards gets no tab fragments.
 */
package com.pelnetro.licence.ui.license.kabao;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.LicenceWalletTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import recycler.BaseRecyclerAdapter;

/** The card wallet: category tabs, the cards of a tab, a card's detail. */
@RunWith(RobolectricTestRunner.class)
public class CardWalletTest {
    private Activity app;

    @Before
    public void signedIn() {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
    }

    /** Lets the app run until {@code done} holds (the stand-in backend answers on a worker thread). */
    public static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            AppFlow.run(200);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void tabsPerCardTypeListCardsAndOpenDetail() {
        KaoBaoClassifyActivity.start(app);
        KaoBaoClassifyActivity wallet = (KaoBaoClassifyActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        until(() -> AppFlow.texts(wallet.getWindow().getDecorView()).containsAll(Arrays.asList("社保卡", "交通卡")));
        Fragment tab = wallet.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // cards is the adapter's data list taken once, and until() re-reads its size. The wait
        // therefore relies on the adapter filling that same list object.
        List<?> cards = ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData();
        until(() -> cards.size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Activity detail = AppFlow.next(wallet);
        // The detail page must show the card's fields, including the cached ID number masked so
        // that only its first four and last two digits remain.
        until(() -> AppFlow.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("社会保障卡", "编号  SB100", "4101************34", "卡类型")));
    }

    @Test
    public void holderWithoutCardsGetsNoTabs() {
        // Replaces the user cached in setup with a different user whose wallet is expected to be
        // empty. After AppFlow.run(500) the wallet must have added no fragments.
        LicenceWalletTest.cacheUser("sdk9", "410101199909099999");
        KaoBaoClassifyActivity.start(app);
        KaoBaoClassifyActivity wallet = (KaoBaoClassifyActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(500);
        assertTrue(wallet.getSupportFragmentManager().getFragments().isEmpty());
    }
}
