/*
 * Checks evidence records against the stub backend. A cached holder opens the main evidence
 * screen, and the test waits until the first tab's list holds one record. That row is laid out,
 * its texts are checked, and it is clicked to open a detail whose pager has two pages. The same
 * screen is then started again for a second cached user, and its first tab must come up empty, so
 * the records shown follow whichever user is in the cache.
 */
package com.pelnetro.licence.ui;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.license.ProofApplyTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** Evidence records: tabs by kind, the holder's records of a tab, a record's pages. */
@RunWith(RobolectricTestRunner.class)
public class EvidenceTest {
    @Test
    public void recordsByKindOpenTheirPagesAndOtherHoldersSeeNone() {
        AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // The user is cached before the screen is started; the second call further down shows that
        // the cache decides whose records appear.
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        CunZhengMainActivity.start(app);
        // The static start only records an intent on the launching activity, which Robolectric
        // keeps rather than launching, so that intent is handed to AppFlow.start to bring the
        // screen up.
        CunZhengMainActivity main = (CunZhengMainActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        RecyclerView list = tabs.get(0).getView().findViewById(R.id.recycler_view);
        // Waits on the adapter's data rather than a fixed delay; this holder has exactly one
        // record.
        until(() -> ProofApplyTest.rows(list).size() == 1);
        assertEquals("E1", ((CunZhengEntity) ProofApplyTest.rows(list).get(0)).blockchainId);
        // Child 1 is taken although the data holds one entry, so the record's row is the second
        // laid-out child of the list.
        View row = ProofApplyTest.row(list, 1);
        // A height above zero shows the row was actually laid out by row(), not only bound to
        // data.
        assertTrue(row.getVisibility() == View.VISIBLE && row.getHeight() > 0);
        assertTrue(AppFlow.texts(row).containsAll(java.util.Arrays.asList("授权使用居民身份证", "窗口办事")));
        row.performClick();
        Activity detail = AppFlow.next(main);
        until(() -> detail.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp)).getAdapter().getCount());
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("证照授权", "B1001", "居民身份证")));

        LicenceWalletTest.cacheUser("sdk9", "410101199909099999");
        CunZhengMainActivity.start(app);
        CunZhengMainActivity other = (CunZhengMainActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // An empty list cannot be awaited the way a filled one is, so a fixed run comes before the
        // check.
        AppFlow.run(1000);
        assertTrue(ProofApplyTest.rows(other.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view)).isEmpty());
    }
}
