/*
 * Exercises SearchActivity: hot words, typed and voice searches, grouped results with "more"
 * links, the stored search history, and the footprint left when a service opens. The first test
 * enters from the home screen's keyword bar with a stored user. The others use open(), which
 * starts the screen directly with a fixed device id. Results arrive after the search is triggered,
 * by a tap on search_iv or a direct doSearch call, so the app is advanced before lists are read.
 * History lives in the searchHistory table, so a screen restarted from the same intent shows it
 * again.
 */
package com.eldero.android.product.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.alibaba.fastjson.JSON;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.cityhome.CityFragmentTest;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SearchActivityTest {
    @Test
    public void cityBarHotWordsResultsMoreHistoryAndFootprint() {
        // The row and the SP userId give the footprint below its userId 10001.
        DbUtils.getInstance().user().insert(JSON.parseObject("{userId:'10001',accessToken:'tok1',displayName:'张三',realName:'张三',idCode:'410101199001011234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        SPUtils.getInstance().put("userId", "10001");
        MainActivity main = HomeTabs.home();
        // The keyword bar's 办社保 arrives as the search box's hint, not as its text.
        CityFragmentTest.clickText(main.findViewById(R.id.search_keyword_vf), "办社保");
        SearchActivity search = (SearchActivity) AppFlow.next(main);
        assertEquals("办社保", ((EditText) search.findViewById(R.id.search_keyword_edittext)).getHint().toString());
        // Three hot words in this exact order.
        assertEquals(Arrays.asList("公积金", "登记", "社保"), AppFlow.texts(search.findViewById(R.id.hot_ll)));

        // A hot word searches: the app and the five services whose names hold it; more than three show "more".
        CityFragmentTest.clickText(search.findViewById(R.id.hot_ll), "登记");
        AppFlow.run(1500);
        assertEquals(Arrays.asList("不动产登记"), AppFlow.texts(search.findViewById(R.id.app_result_rv)));
        // Nothing in the information group matches 登记, so the whole group is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.info_result_ll).getVisibility());
        // Five services match, but only the first three show inline, and the other two are reached
        // through work_more_tv.
        assertEquals(Arrays.asList("婚姻登记", "出生登记", "户口登记"), AppFlow.texts(search.findViewById(R.id.work_result_rv)));
        search.findViewById(R.id.work_more_tv).performClick();
        Activity more = AppFlow.next(search);
        AppFlow.run(1000);
        RecyclerView works = more.findViewById(R.id.general_recycler_view);
        // The more screen lists all five, starting with the same three in the same order.
        assertEquals(Arrays.asList("婚姻登记", "出生登记", "户口登记", "企业设立登记", "车辆登记"), AppFlow.texts(works));
        // Opening a service leaves a footprint of the signed-in user.
        works.getChildAt(0).performClick();
        AppFlow.run(1000);
        String footprints = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("personal").get("footprints").toString();
        // The footprint is read from the backend's personal section, and the whole array is
        // printed as the failure message if either field is missing.
        assertTrue(footprints, footprints.contains("\"itemname\":\"婚姻登记\"") && footprints.contains("\"userId\":\"10001\""));

        // A typed keyword, trimmed; a result app opens in the H5 container.
        search.onBackPressed();
        AppFlow.run(300);
        ((EditText) search.findViewById(R.id.search_keyword_edittext)).setText("  公积金 ");
        search.findViewById(R.id.search_iv).performClick();
        AppFlow.run(1500);
        RecyclerView apps = search.findViewById(R.id.app_result_rv);
        assertEquals(Arrays.asList("公积金查询"), AppFlow.texts(apps));
        apps.getChildAt(0).performClick();
        assertEquals(H5PageActivity.class.getName(), Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // History, newest first, kept after the screen closes and cleared by the bin.
        search.onBackPressed();
        AppFlow.run(300);
        // 公积金 comes before 登记, newest first, and the earlier hot-word tap counts as a search.
        assertEquals(Arrays.asList("公积金", "登记"), AppFlow.texts(search.findViewById(R.id.history_ll)));
        SearchActivity again = (SearchActivity) AppFlow.start(search.getIntent());
        assertEquals(Arrays.asList("公积金", "登记"), AppFlow.texts(again.findViewById(R.id.history_ll)));
        again.findViewById(R.id.clear_history_iv).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.history_ll).getVisibility());
        // The bin must delete the table rows, not only hide the view.
        assertEquals(0, DbUtils.getInstance().searchHistory().queryBuilder().count());
    }

    /**
     * Touches AppFlow.backend() first, writes a fixed ANDROID_ID into secure settings, then starts
     * SearchActivity with a plain intent. No user is stored by this method.
     */
    private static SearchActivity open() {
        AppFlow.backend();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        return (SearchActivity) AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    @Test
    public void findsTheConvenienceTabsAppsAndTheNewsTabsItems() {
        SearchActivity search = open();
        EditText edit = search.findViewById(R.id.search_keyword_edittext);
        edit.setText("个税");
        search.findViewById(R.id.search_iv).performClick();
        AppFlow.run(1500);
        // 个税查询 comes from the convenience tab's apps, with no user signed in.
        assertEquals(Arrays.asList("个税查询"), AppFlow.texts(search.findViewById(R.id.app_result_rv)));
        edit.setText("花展");
        AppFlow.tap(search.findViewById(R.id.search_iv));
        AppFlow.run(1500);
        RecyclerView infos = search.findViewById(R.id.info_result_rv);
        assertEquals(Arrays.asList("春季花展"), AppFlow.texts(infos));
        infos.getChildAt(0).performClick();
        // An information result opens the photo browser rather than the H5 container.
        assertEquals(PhotoBrowseActivity.class.getName(), Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyKeepsFirstSearchOnceAndShowsNineNewest() {
        SearchActivity search = open();
        EditText edit = search.findViewById(R.id.search_keyword_edittext);
        // Twelve keywords: ten distinct ones, k3 again, and a blank. The expected list is k10 down
        // to k2, nine entries, while the table holds 10 rows. So the repeated k3 added no row and
        // kept its first position, the blank added nothing, and k1 is stored but not shown.
        for (String k : new String[]{"k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10", "k3", "   "}) {
            edit.setText(k);
            // doSearch is called directly and reads the EditText each time.
            search.doSearch();
        }
        AppFlow.run(1000);
        search.onBackPressed();
        AppFlow.run(300);
        List<String> shown = AppFlow.texts(search.findViewById(R.id.search_history_rv));
        // A repeated keyword keeps its first place; a blank one searches nothing.
        assertEquals(Arrays.asList("k10", "k9", "k8", "k7", "k6", "k5", "k4", "k3", "k2"), shown);
        assertEquals(10, DbUtils.getInstance().searchHistory().queryBuilder().count());
        SearchActivity reopened = (SearchActivity) AppFlow.start(search.getIntent());
        // A screen started from the same intent reads the same nine entries from the table.
        assertEquals(shown, AppFlow.texts(reopened.findViewById(R.id.search_history_rv)));
    }

    @Test
    public void voiceSearchWithoutRecognitionServiceKeepsTheKeyword() {
        // RECORD_AUDIO is granted before open(), so the press reaches the listening state checked
        // below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SearchActivity search = open();
        TextView start = search.findViewById(R.id.start_tv);
        long t = SystemClock.uptimeMillis();
        // While the DOWN is held, stop_btn becomes visible and the start label is cleared.
        start.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, search.findViewById(R.id.stop_btn).getVisibility());
        assertEquals("", start.getText().toString());
        AppFlow.run(300);
        // The UP, 500 ms later, restores the press-to-talk label.
        start.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("语音搜索，按住说话", start.getText().toString());
        // The recognizer reported failure: no search ran, the hot words and history stay.
        assertEquals(View.GONE, search.findViewById(R.id.result_content_fl).getVisibility());
        assertEquals("", search.getKeyword());
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aSecondSearchWithFewerResultsHidesMore() {
        // 登记 matches five services and shows more. 婚姻 matches one, so the second search must hide
        // the link the first one showed.
        SearchActivity search = open();
        EditText edit = search.findViewById(R.id.search_keyword_edittext);
        edit.setText("登记");
        search.findViewById(R.id.search_iv).performClick();
        AppFlow.run(1500);
        assertEquals(View.VISIBLE, search.findViewById(R.id.work_more_tv).getVisibility());
        edit.setText("婚姻");
        AppFlow.tap(search.findViewById(R.id.search_iv));
        AppFlow.run(1500);
        assertEquals(Arrays.asList("婚姻登记"), AppFlow.texts(search.findViewById(R.id.work_result_rv)));
        assertEquals(View.GONE, search.findViewById(R.id.work_more_tv).getVisibility());
    }
}
