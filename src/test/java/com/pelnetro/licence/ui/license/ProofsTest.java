/*
 * Robolectric test of the proofs screen. A cached user is signed in, then ProveClassifyActivity is
 * launched from a bare host activity and the test waits for its state tabs. The first tab must
 * list one proof and the second tab must be empty. Clicking the proof must open a detail page that
 * shows its name. Every wait goes through CardWalletTest.until, because the lists fill only while
 * AppFlow runs the app.
 */
package com.pelnetro.licence.ui.license;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import recycler.BaseRecyclerAdapter;

/** My proofs: tabs by state, the holder's proofs in the valid tab, a proof's detail. */
@RunWith(RobolectricTestRunner.class)
public class ProofsTest {
    private Activity app;

    @Before
    public void signedIn() {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
    }

    /**
     * Returns the data list behind a tab's recycler_view adapter. The tab's view must already
     * exist: if it does not, getView() returns null and this line throws.
     */
    private static List<?> rows(Fragment tab) {
        return ((BaseRecyclerAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    @Test
    public void validProofsListedExpiredTabEmptyAndDetailOpens() {
        ProveClassifyActivity.launch(app);
        ProveClassifyActivity proofs = (ProveClassifyActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        until(() -> AppFlow.texts(proofs.getWindow().getDecorView()).containsAll(Arrays.asList("证明", "有效", "已过期", "已作废")));
        // The test depends on fragment order in the manager: index 0 is the valid tab and index 1
        // is the expired tab.
        List<Fragment> tabs = proofs.getSupportFragmentManager().getFragments();
        until(() -> rows(tabs.get(0)).size() == 1);
        assertTrue(rows(tabs.get(1)).isEmpty());
        assertTrue("无犯罪记录证明".equals(((LincenseEntity) rows(tabs.get(0)).get(0)).licenseName));

        RecyclerView list = tabs.get(0).getView().findViewById(R.id.recycler_view);
        // The RecyclerView is measured and laid out by hand so that it creates child views;
        // without a layout pass getChildAt returns null. The data holds one proof, yet child 1 is
        // clicked, so the adapter lays out more rows than it has data items.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(1).performClick();
        Activity detail = AppFlow.next(proofs);
        until(() -> AppFlow.texts(detail.getWindow().getDecorView()).contains("无犯罪记录证明"));
    }
}
