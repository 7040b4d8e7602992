/*
 * Checks, on three of the main screen's tabs, that the search keyword, the message icon and the
 * more button each react to a touch through AppFlow.touch. The search and message checks read the
 * intent the main activity recorded. The more check looks for a new showing dialog. The screen is
 * fixed at 400 by 800 dp for these touches.
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class TopBarsTest {
    /** 首页, 便民 and 生活: a touch at the search keyword, the message icon and 更多 reaches each, over the list. */
    @Test
    public void searchMessagesAndMoreTakeATouchOnEachTab() {
        Activity main = MainFlow.main();
        // Indices 0, 1 and 3 are 首页, 便民 and 生活; 资讯 at 2 and 我的 at 4 are not checked.
        for (int index : new int[]{0, 1, 3}) {
            ((ViewGroup) main.findViewById(R.id.main_tab_ll)).getChildAt(index).performClick();
            AppFlow.run(1500);
            // The bar's views are looked up in the shown fragment's view, since each tab holds its
            // own views under the same ids.
            View tab = MainFlow.shownTab(main).getView();
            ViewFlipper keywords = tab.findViewById(R.id.search_keyword_vf);
            // The keyword showing at this moment must be the one passed to SearchActivity as the
            // keyword extra.
            String keyword = ((TextView) keywords.getCurrentView()).getText().toString();
            AppFlow.touch(keywords);
            Intent search = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals("tab " + index, SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(keyword, search.getStringExtra("keyword"));

            AppFlow.touch(tab.findViewById(R.id.top_message_iv));
            assertEquals("tab " + index, MessageActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            // The earlier dialog is kept so the check requires a new one, not a dialog left
            // showing from an earlier tab.
            Dialog before = ShadowDialog.getLatestDialog();
            AppFlow.touch(tab.findViewById(R.id.top_more_iv));
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue("tab " + index, menu != before && menu.isShowing());
            // Dismissed so the next tab starts with no menu open.
            menu.dismiss();
        }
    }
}
