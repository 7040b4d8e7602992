/*
 * Takes a first launch through the splash and the three-page guide into the main screen, then
 * checks that a second launch skips the guide. Consent is stored in SPUtils before the splash
 * starts. The guide's state is read back from the "showGuide" preferences.
 */
package com.eldero.android.product.appproject.helpguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HelpGuideActivityTest {
    @Test
    public void firstRunPagesThroughTheGuideToMainThenLaterRunsGoStraightToMain() {
        SPUtils.getInstance().put("consentAgreement", true);
        Activity splash = MainFlow.launch();
        splash.findViewById(R.id.splash_round_pb).performClick();
        Activity guide = AppFlow.next(splash);
        assertTrue(guide instanceof HelpGuideActivity);
        // The pager is found as the first child of the content view, so this relies on it being
        // the root of the guide's layout.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(pager.getCurrentItem()).performClick();
        // A click on the first page must start nothing; only the last page ends the guide.
        assertNull("only the last page ends the guide", Shadows.shadowOf(guide).getNextStartedActivity());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        AppFlow.run(500);
        // After paging to the last page, every child the pager holds is clicked, since the child
        // index that holds page three is not fixed; clicks on the earlier pages start nothing.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertTrue(AppFlow.next(guide) instanceof MainActivity);
        assertTrue(guide.isFinishing());
        // The flag is read with true as its default, so this passes only if the guide wrote false
        // for "show".
        assertFalse(SPUtils.getInstance("showGuide").getBoolean("show", true));

        Activity later = MainFlow.launch();
        later.findViewById(R.id.splash_round_pb).performClick();
        assertTrue(AppFlow.next(later) instanceof MainActivity);
    }
}
