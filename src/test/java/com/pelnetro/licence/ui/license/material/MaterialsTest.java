/*
 * Drives the material list screen end to end against the stub backend. It opens the screen from a
 * bare Robolectric activity and waits for both type tabs and the first tab's single row. It then
 * opens that row's summary and its page view, and deletes the material through the popup menu and
 * the confirm dialog. The @Before method sets up the backend and a cached signed-in user for each
 * test. The static rows and tapRow helpers are also used by SelectForHostTest to read and click a
 * tab's list.
 */
package com.pelnetro.licence.ui.license.material;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.LicenceWalletTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import recycler.BaseRecyclerAdapter;
import stubs.backend.StubBackend;

/** My materials: a tab per material type, a material's summary, its pages and deletion. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
    private StubBackend backend;
    private Activity app;

    @Before
    public void signedIn() {
        // Kept so the deletion can be checked in the backend's stored JSON, not only on screen.
        backend = AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
    }

    /**
     * Reads the adapter's data list, so loaded rows count even before any child view is laid out.
     * The tab must already have a view, and its adapter must be a BaseRecyclerAdapter, or the call
     * or the cast fails.
     */
    static List<?> rows(Fragment tab) {
        return ((BaseRecyclerAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    static void tapRow(Fragment tab, int child) {
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // Robolectric runs no layout pass here, so a fixed 480 by 1600 measure and layout creates
        // the child views. Without it, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // child indexes laid-out views, not data positions.
        list.getChildAt(child).performClick();
    }

    @Test
    public void materialsByTypeSummaryPagesAndDelete() {
        MaterialListActivity.start(app, "其他材料");
        // The screen is built from the intent Robolectric recorded on app when start was called.
        MaterialListActivity materials = (MaterialListActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        until(() -> AppFlow.texts(materials.getWindow().getDecorView()).containsAll(Arrays.asList("身份材料", "其他材料")));
        List<Fragment> tabs = materials.getSupportFragmentManager().getFragments();
        until(() -> rows(tabs.get(0)).size() == 1);
        assertEquals("户口本首页", ((MaterialEntity) rows(tabs.get(0)).get(0)).materialName);

        // The tab has one data row, yet the tap goes to child 1, so child 0 of this list is some
        // other view.
        tapRow(tabs.get(0), 1);
        Activity info = AppFlow.next(materials);
        until(() -> AppFlow.texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("户口本首页", "制作人", "张三")));
        info.findViewById(R.id.pictureLayout).performClick();
        Activity detail = AppFlow.next(info);
        until(() -> AppFlow.texts(detail.getWindow().getDecorView()).contains("户口本首页"));
        AppFlow.touch(detail.findViewById(R.id.rightBtn));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's three entries in this order; the delete entry is therefore child 2 of its
        // content view, clicked next.
        assertEquals(Arrays.asList("二维码", "足迹", "删除"), AppFlow.texts(menu.getContentView()));
        ((ViewGroup) menu.getContentView().findViewById(R.id.content)).getChildAt(2).performClick();
        // Confirming the dialog sends the delete; the test then waits for the page screen to
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        until(detail::isFinishing);
        // The stored materials JSON must no longer mention the deleted material's id M1 anywhere.
        assertFalse(backend.state().getAsJsonObject("licence").getAsJsonObject("materials").toString().contains("\"M1\""));
    }
}
