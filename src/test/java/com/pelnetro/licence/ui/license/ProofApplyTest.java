/*
 * Covers proof applications against the stub backend. rows and row are shared helpers: rows
 * returns a list's adapter data, and row measures the list, lays it out at 480 by 1600 so its
 * children exist, and returns one of them. applyFor opens the application screen, waits for two
 * catalogues of the located area, clicks one and waits for a form with at least three fields.
 * submit fills one field, commits and returns the next screen. The tests follow an application to
 * approval, a refused catalogue to its reason, and the empty states for an area without catalogues
 * and a user without applications.
 */
package com.pelnetro.licence.ui.license;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ProveApplyListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import recycler.BaseRecyclerAdapter;

/** Applying for a proof: catalogues of the located area, the form's required fields, the application's progress. */
@RunWith(RobolectricTestRunner.class)
public class ProofApplyTest {
    private Activity app;

    @Before
    public void signedIn() {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
    }

    public static List<?> rows(RecyclerView list) {
        // Assumes the adapter is a BaseRecyclerAdapter; any other adapter fails the cast.
        return ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData();
    }

    public static View row(RecyclerView list, int i) {
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without these calls; the 480 by 1600 bounds leave room for the rows
        // the tests reach.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    private Activity applyFor(int catalogue) {
        NewProverApplayActivity.start(app);
        Activity apply = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        RecyclerView grid = apply.findViewById(R.id.recycler_view);
        // The located area offers two catalogues.
        until(() -> rows(grid).size() == 2);
        assertTrue(AppFlow.texts(apply.getWindow().getDecorView()).contains("福建-福州"));
        row(grid, catalogue).performClick();
        ProveOperaActivity form = (ProveOperaActivity) AppFlow.next(apply);
        // At least three rows are needed, since submit fills the field at index 2.
        until(() -> rows(form.getRecyclerView()).size() >= 3);
        return form;
    }

    private Activity submit(ProveOperaActivity form, int field, String value) {
        ((EditText) row(form.getRecyclerView(), field).findViewById(R.id.proveopera_et_content)).setText(value);
        AppFlow.run(200);
        form.findViewById(R.id.btn_commit).performClick();
        // peek keeps the intent queued, so AppFlow.next can take it.
        until(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        return AppFlow.next(form);
    }

    @Test
    public void applyThenFollowProgressFromTheRecordList() {
        ProveOperaActivity form = (ProveOperaActivity) applyFor(0);
        // Committing with the required field empty shows a toast and starts nothing.
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入居住地址", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(form).getNextStartedActivity());

        // Field 2 is the residence address that the empty commit asked for.
        Activity info = submit(form, 2, "福州市鼓楼区");
        until(() -> AppFlow.texts(info.getWindow().getDecorView()).contains("已提交"));
        assertTrue(AppFlow.texts(info.getWindow().getDecorView()).contains("居住证明"));

        String id = info.getIntent().getStringExtra("id");
        ProveApplyListActivity.startWithType(app, 2);
        ProveApplyListActivity list = (ProveApplyListActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        until(() -> !rows(list.getRecyclerView()).isEmpty());
        int at = 0;
        // Scans for the submitted id with no bound, so the record must be in the list or the
        // lookup fails with an index error.
        while (!id.equals(((ProveApplyListEntity) rows(list.getRecyclerView()).get(at)).proveApplyId)) {
            at++;
        }
        assertEquals("处理中", ((ProveApplyListEntity) rows(list.getRecyclerView()).get(at)).applyStatusCn);
        row(list.getRecyclerView(), at).performClick();
        Activity again = AppFlow.next(list);
        until(() -> AppFlow.texts(again.getWindow().getDecorView()).contains("处理中"));
        // Opened again after it showed processing, the record now reads as approved.
        assertTrue(AppFlow.texts(look(id).getWindow().getDecorView()).contains("审核通过"));
    }

    private Activity look(String id) {
        ProveCompleteInfoActivity.launch(app, id);
        Activity info = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(1000);
        return info;
    }

    @Test
    public void refusedCatalogueEndsRefusedWithItsReason() {
        Activity info = submit((ProveOperaActivity) applyFor(1), 2, "李四");
        until(() -> AppFlow.texts(info.getWindow().getDecorView()).contains("已提交"));
        String id = info.getIntent().getStringExtra("id");
        // Each look reopens the screen: the first shows processing, the second shows the refusal
        // with its reason.
        assertTrue(AppFlow.texts(look(id).getWindow().getDecorView()).contains("处理中"));
        List<String> last = AppFlow.texts(look(id).getWindow().getDecorView());
        assertTrue(last.toString(), last.contains("审核未通过") && last.contains("户籍信息不一致"));
    }

    @Test
    public void areaWithoutCataloguesAndHolderWithoutApplicationsShowEmpty() {
        // A location with no catalogues, so the empty view shows and the list has no rows.
        DzzzApplication.getSdkComponent().getConfigCache().setLocationInfo("河南,郑州,410100");
        NewProverApplayActivity.start(app);
        Activity apply = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        until(() -> apply.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertTrue(rows(apply.findViewById(R.id.recycler_view)).isEmpty());

        LicenceWalletTest.cacheUser("sdk9", "410101199909099999");
        ProveApplyListActivity.startWithType(app, 2);
        ProveApplyListActivity list = (ProveApplyListActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // An empty list cannot be awaited on its content, so a fixed run comes first.
        AppFlow.run(1000);
        assertTrue(rows(list.getRecyclerView()).isEmpty());
    }
}
