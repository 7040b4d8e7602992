/*
 * Starts the main screen with a single tab config of inventtype 1006 and checks that the tab shown
 * is a RidingCodeFragment showing the tab's name.
 */
package com.eldero.android.product.appproject.riding;

import static org.junit.Assert.assertTrue;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.appproject.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RidingCodeFragmentTest {
    @Test
    public void ridingCodeTabShowsItsTitle() {
        MainActivity main = HomeTabs.main("{id:'rc',type:'1',coltype:'1',inventtype:'1006',name:'乘车码',commontype:''}");
        assertTrue(MainFlow.shownTab(main) instanceof RidingCodeFragment);
        // The config's name, 乘车码, must appear among the fragment's texts, so it is shown as the
        // title.
        assertTrue(AppFlow.texts(MainFlow.shownTab(main).getView()).contains("乘车码"));
    }
}
