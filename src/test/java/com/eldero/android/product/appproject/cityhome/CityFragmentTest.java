/*
 * Checks the home tab's sections, its batch change, the top menu's entries and the message button,
 * and that tapping an app opens its web page. The file also holds find and clickText, static
 * helpers that the other screen tests reuse to tap a view by its shown text. find walks the view
 * tree depth-first and returns the first TextView whose whole text matches. clickText climbs from
 * that match to the nearest view with a click listener and clicks it.
 */
package com.eldero.android.product.appproject.cityhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.appproject.MainActivity;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CityFragmentTest {
    @Test
    public void sectionsSmartCityBatchMessageAndMenu() {
        MainActivity main = HomeTabs.home();
        View list = main.findViewById(R.id.general_recycler_view);
        List<String> texts = AppFlow.texts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的卡包", "服务专区", "社保专区", "智慧城市", "社保查询", "关于春节假期办公安排的通知", "办事服务", "营业执照办理")));
        assertEquals("办社保", AppFlow.texts(main.findViewById(R.id.search_keyword_vf)).get(0));

        // The first batch shows 公积金查询. After 换一批 the list must show 水费缴纳 and no longer show 公积金查询,
        // so the batch was swapped rather than extended.
        clickText(list, "换一批");
        AppFlow.run(300);
        List<String> batch = AppFlow.texts(list);
        assertTrue(batch.contains("水费缴纳") && !batch.contains("公积金查询"));

        main.findViewById(R.id.top_more_iv).performClick();
        AppFlow.run(300);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Comparing the whole list pins both the four entries and their order, and means the
        // dialog shows no other text.
        assertEquals(Arrays.asList("扫一扫", "分享", "电子证照", "12345热线"), AppFlow.texts(menu.getWindow().getDecorView()));

        main.findViewById(R.id.top_message_rl).performClick();
        // The started screen is compared by class name as a string, so the test needs no reference
        // to the message activity's class.
        assertEquals("com.eldero.android.product.component.message.MessageActivity",
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnAppOpensItsPage() {
        MainActivity main = HomeTabs.home();
        clickText(main.findViewById(R.id.general_recycler_view), "公积金查询");
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5PageActivity.class.getName(), next.getComponent().getClassName());
        // The page address travels in the extra keyed by H5PageActivity.URL; the tapped app's url
        // must reach it unchanged.
        assertEquals("https://h5.example.org/gjj", next.getStringExtra(H5PageActivity.URL));
    }

    /**
     * Throws an AssertionError naming the text when nothing matches. When the matching TextView
     * itself has no click listener, the loop climbs parents until one has a listener, so a row is
     * clicked through its row view. The root of the climb must lie under a clickable view.
     */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Children are searched in index order and the first hit is returned, so with duplicate texts
     * the earliest in layout order wins; null means no TextView under root shows exactly this
     * text.
     */
    public static View find(View root, String text) {
        // The comparison is on the whole text, so "共2项服务" matches only a view showing exactly
        // that, not one that merely contains it.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
