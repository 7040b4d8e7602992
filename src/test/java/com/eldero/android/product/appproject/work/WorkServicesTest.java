/*
 * Checks the service lists. WorkDeptActivity lists the departments of an area. Tapping one opens
 * WorkListActivity, which pages its services as the user pulls up. Tapping a service launches a
 * micro app with a query naming that service. WorkListActivity.start also filters by theme, and an
 * empty first page turns paging off. pullUp plays the pull gesture on any view and then lets the
 * app run so the load can finish.
 */
package com.eldero.android.product.appproject.work;

import static com.eldero.android.product.appproject.cityhome.CityFragmentTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.activity.WorkDeptActivity;
import com.eldero.android.product.appproject.work.activity.WorkListActivity;
import com.eldero.android.product.utils.StartUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class WorkServicesTest {
    /** The user pulls the list up past the footer. */
    public static void pullUp(View layout) {
        // All four events share down time t and come 50 ms apart. The finger goes down at y 1000,
        // moves to 800 and 600, and lifts at 600, a 400-pixel upward drag at a fixed x of 200. The
        // view must cover y 1000, which the tall screen qualifier allows.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 600, 0));
        // Gives the page request and the footer update 800 ms to finish before the caller reads
        // the list.
        AppFlow.run(800);
    }

    @Test
    public void departmentServicesPageToTheEndAndOpenTheWorkApp() {
        AppFlow.backend();
        // As the business tab opens it: the stored area, else the city.
        Activity depts = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), WorkDeptActivity.class)
                .putExtra("areaCode", SPUtils.getInstance().getString("areaCode", "410100000000")));
        assertTrue(AppFlow.texts(depts.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("市场监管局", "卫生健康委")));
        clickText(depts.findViewById(R.id.general_recycler_view), "市场监管局");
        WorkListActivity list = (WorkListActivity) AppFlow.next(depts);
        View rv = list.findViewById(R.id.general_recycler_view);
        List<String> page1 = AppFlow.texts(rv);
        // The first page holds 企业设立登记 and 营业执照补领 but not 名称自主申报, which only comes with the next
        // page.
        assertTrue(page1.contains("企业设立登记") && page1.contains("营业执照补领") && !page1.contains("名称自主申报"));

        View refresh = list.findViewById(R.id.general_refresh_layout);
        pullUp(refresh);
        assertTrue(AppFlow.texts(rv).contains("名称自主申报"));
        // After the second page, the footer must not yet say the data has ended.
        assertTrue(!AppFlow.texts(refresh).contains("没有更多数据了"));
        // A page short of ten still asks once more; the empty page ends the paging.
        pullUp(refresh);
        assertTrue(AppFlow.texts(refresh).contains("没有更多数据了"));

        clickText(rv, "企业设立登记");
        // The context keeps every launch in order, so the last entry is the one made by this tap.
        List<MicroApplicationContext.Launch> launches = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getLaunches();
        MicroApplicationContext.Launch last = launches.get(launches.size() - 1);
        assertEquals(StartUtils.WORK_DETAIL_ID, last.appId);
        // The query joins the tapped service's unid and serviceCode, here w1 and S001.
        assertEquals("unid=w1&serviceCode=S001", last.params.getString("query"));
    }

    @Test
    public void themeFiltersServicesAndEmptyListEndsPaging() {
        Activity host = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), WorkDeptActivity.class).putExtra("areaCode", "410100000000"));
        // The business tab's enterprise theme opens the list with its value as enterpriseZt.
        WorkListActivity.start(host, "设立变更", "", "", "e1", "", false, false);
        WorkListActivity list = (WorkListActivity) AppFlow.next(host);
        assertTrue(AppFlow.texts(list.findViewById(R.id.general_recycler_view)).contains("企业设立登记"));
        // 生育登记 belongs to another theme, so its absence shows the list was filtered.
        assertTrue(!AppFlow.texts(list.findViewById(R.id.general_recycler_view)).contains("生育登记"));

        WorkListActivity.start(host, "无", "", "", "", "none", false, false);
        WorkListActivity empty = (WorkListActivity) AppFlow.next(host);
        // An empty first page turns load-more off: pulling up asks for nothing.
        pullUp(empty.findViewById(R.id.general_refresh_layout));
        // The footer still shows its idle pull-up label, not a loading or end message, so no
        // further request was made.
        assertTrue(AppFlow.texts(empty.findViewById(R.id.general_refresh_layout)).contains("上拉加载更多"));
    }
}
