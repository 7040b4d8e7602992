/*
 * Exercises the main screen's tab bar: which fragment each tab shows, an H5 page's jump back to a
 * tab, and how the backend's channel list is cached. Each test starts from MainFlow.main, a
 * returning user past the splash, and reads tab titles with AppFlow.texts. Two tests change shared
 * state, the backend's channel JSON and the static site id, and restore it in finally blocks so
 * later tests see the defaults.
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.cityhome.CityFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListFragment;
import com.eldero.android.product.component.mine.MineFragment;
import com.eldero.android.product.config.BaseConfig;
import com.google.gson.JsonObject;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tabsAreTheSitesChannelsAndSwitch() {
        Activity main = MainFlow.main();
        ViewGroup tabs = main.findViewById(R.id.main_tab_ll);
        assertEquals(Arrays.asList("首页", "便民", "资讯", "生活", "我的"), AppFlow.texts(tabs));
        // The first fragment is kept so that switching back later can be checked to reuse this
        // same instance.
        Fragment city = MainFlow.shownTab(main);
        assertTrue(city instanceof CityFragment);
        assertTrue(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(4).performClick();
        AppFlow.run(300);
        assertTrue(MainFlow.shownTab(main) instanceof MineFragment);
        // Switching tabs hides the previous fragment instead of removing it, which is what lets
        // the same instance come back.
        assertTrue(city.isHidden());
        assertFalse(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(0).performClick();
        AppFlow.run(300);
        assertSame(city, MainFlow.shownTab(main));
    }

    @Test
    public void anH5PageAskingForTheNewsTabOpensMainOnIt() {
        Activity main = MainFlow.main();
        main.findViewById(R.id.attach_side_btn).performClick();
        // The side button's page start is recorded on the application's shadow, not the
        // activity's, so the intent is taken from there.
        H5PageActivity page = (H5PageActivity) AppFlow.start(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        JSONObject param = new JSONObject();
        param.put("type", "news");
        // The page must handle integraljump with type news and then start MainActivity on tab
        // index 2, the third of five, whose fragment is the info list.
        assertTrue(page.sendEvent("integraljump", param).handled);
        Activity again = AppFlow.next(page);
        assertTrue(MainFlow.shownTab(again) instanceof InfoListFragment);
        assertTrue(((ViewGroup) again.findViewById(R.id.main_tab_ll)).getChildAt(2).isSelected());
    }

    @Test
    public void aChangedChannelListReplacesTheCachedTabs() {
        MainFlow.main();
        // Renames the third channel in the backend's live state; the finally block puts the old
        // title back so later starts see the default list.
        JsonObject news = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("mainScreen")
                .getAsJsonArray("channels").get(2).getAsJsonObject();
        news.addProperty("name", "新闻");
        try {
            Activity main = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            // Waits up to 5 s for the freshly started MainActivity to fetch the changed list and
            // redraw its tabs.
            AppFlow.until(() -> AppFlow.texts(main.findViewById(R.id.main_tab_ll)).contains("新闻"), 5000);
            assertEquals(Arrays.asList("首页", "便民", "新闻", "生活", "我的"), AppFlow.texts(main.findViewById(R.id.main_tab_ll)));
        } finally {
            news.addProperty("name", "资讯");
        }
    }

    @Test
    public void channelsAreCachedPerSite() {
        MainFlow.main();
        // BaseConfig.SITEID is static and outlives the test, so it is reset in finally; while it
        // is 2, a start shows that site's own single tab.
        BaseConfig.SITEID = "2";
        try {
            Activity county = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            assertEquals(Arrays.asList("县区首页"), AppFlow.texts(county.findViewById(R.id.main_tab_ll)));
        } finally {
            BaseConfig.SITEID = "1";
        }
        // Unchanged flag: the server's answer is not applied again; the cached tabs of site 1 show.
        Activity again = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(Arrays.asList("首页", "便民", "资讯", "生活", "我的"), AppFlow.texts(again.findViewById(R.id.main_tab_ll)));
    }
}
