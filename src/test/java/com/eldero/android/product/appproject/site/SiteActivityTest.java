/*
 * Checks area choice and local site choice. Picking a district in SiteActivity stores areaCode,
 * areaName and siteid in SPUtils, posts a changeSite event on RxBus and finishes. WorkDeptActivity
 * then lists only that area's departments when opened with the stored code. SiteListActivity
 * returns the site tapped in its list as an OK result with the id and name as string extras.
 */
package com.eldero.android.product.appproject.site;

import static com.eldero.android.product.appproject.cityhome.CityFragmentTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.activity.WorkDeptActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SiteActivityTest {
    @Test
    public void chooseDistrictThenBackToCity() {
        // Called only for its setup; the returned value is unused.
        AppFlow.backend();
        List<Object> events = new ArrayList<>();
        // Subscribed before SiteActivity starts, so both the district choice and the later city
        // choice are counted.
        RxBus.getInstace().toObservable("changeSite").subscribe(events::add);
        Activity site = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), SiteActivity.class));
        assertTrue(AppFlow.texts(site.getWindow().getDecorView()).containsAll(Arrays.asList("本市", "东区", "西区")));
        // With no area stored yet, the city label starts selected.
        assertTrue(site.findViewById(R.id.city_name_tv).isSelected());
        clickText(site.findViewById(R.id.district_rv), "东区");
        assertTrue(site.isFinishing());
        assertEquals(1, events.size());
        // The district's code and name replace the city's; the name read back is the one shown in
        // the list.
        assertEquals("410102000000", SPUtils.getInstance().getString("areaCode"));
        assertEquals("东区", SPUtils.getInstance().getString("areaName"));
        // siteid is stored as a long, so it is read with getLong and compared with 2L.
        assertEquals(2L, SPUtils.getInstance().getLong("siteid"));

        // The departments follow the chosen area.
        Activity depts = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), WorkDeptActivity.class)
                .putExtra("areaCode", SPUtils.getInstance().getString("areaCode", "410100000000")));
        List<String> texts = AppFlow.texts(depts.getWindow().getDecorView());
        // 东区卫健局 belongs to the district and 市场监管局 to the city, so the list follows the stored code
        // 410102000000.
        assertTrue(texts.contains("东区卫健局") && !texts.contains("市场监管局"));

        // Reopened, the district is chosen; tapping it again only goes back, the city label switches back.
        site = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), SiteActivity.class));
        // Reopened with the district stored, the city label is no longer selected.
        assertTrue(!site.findViewById(R.id.city_name_tv).isSelected());
        site.findViewById(R.id.city_name_tv).performClick();
        assertEquals(2, events.size());
        // The city's code and name are written back over the district's.
        assertEquals("410100000000", SPUtils.getInstance().getString("areaCode"));
        assertEquals("本市", SPUtils.getInstance().getString("areaName"));
    }

    @Test
    public void siteListReturnsTheChosenLocalSite() {
        AppFlow.backend();
        // Two local sites, ids 7 and 8, are inserted before the list opens.
        DbUtils.getInstance().site().insert(new SiteBean(7L, "410100000000", "本市", 0));
        DbUtils.getInstance().site().insert(new SiteBean(8L, "410103000000", "西区", 1));
        Activity list = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), SiteListActivity.class));
        clickText(list.findViewById(R.id.general_recycler_view), "西区");
        assertTrue(list.isFinishing());
        Intent result = Shadows.shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        // The id goes back as the string "8", although the site was stored with the long id 8L.
        assertEquals("8", result.getStringExtra("siteId"));
        assertEquals("西区", result.getStringExtra("siteName"));
    }
}
