/*
 * Covers how light apps open from the home list, the apps manager, the column and service zone
 * screens, and from ExtensionFunKt.openByAppType directly. Work apps launch a mini app whose
 * launch the launcher agent records, and lastLaunch reads it back. H5 apps start H5PageActivity,
 * and openedUrl reads its URL after checking the started class. item finds a list row by its exact
 * texts. The last test edits the user's apps, saves the order to the backend and waits for the
 * home list to reload it.
 */
package com.eldero.android.product.component.lightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.column.activity.ColumnSubActivity;
import com.eldero.android.product.component.lightapp.activity.AppManagerActivity;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.ExtensionFunKt;
import com.eldero.android.product.utils.StartUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.eldero.android.product.appproject.cityhome.CityFragmentTest.clickText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LightAppsTest {

    /**
     * Returns the most recent recorded launch, or null when none has been made.
     */
    private static MicroApplicationContext.Launch lastLaunch() {
        List<MicroApplicationContext.Launch> all = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getLaunches();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * Takes the next started activity off the application's queue, so each call consumes one; it
     * fails unless that activity is H5PageActivity.
     */
    private static String openedUrl() {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5PageActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(H5PageActivity.URL);
    }

    /** The list item whose texts are exactly {@code texts}. */
    private static View item(View list, String... texts) {
        // Compares each direct child's full text list in order, so a row with extra texts does not
        // match. It throws AssertionError when no row matches, which the polling in the last test
        // catches.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (AppFlow.texts(((ViewGroup) list).getChildAt(i)).equals(Arrays.asList(texts))) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        throw new AssertionError("no item " + Arrays.asList(texts));
    }

    @Test
    public void cityWorkListOpensWorkApp() {
        MainActivity main = HomeTabs.home();
        View list = main.findViewById(R.id.general_recycler_view);
        clickText(item(list, "办事服务", "更多"), "更多");
        Activity works = AppFlow.next(main);
        List<String> texts = AppFlow.texts(works.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("办事服务", "营业执照办理", "实施机构： 市场监管局", "食品经营许可")));
        clickText(works.findViewById(R.id.general_recycler_view), "营业执照办理");
        // The work app goes to the work detail mini app, with its unid and service code passed in
        // the query.
        assertEquals(StartUtils.WORK_DETAIL_ID, lastLaunch().appId);
        assertEquals("unid=w1&serviceCode=S001", lastLaunch().params.getString("query"));
    }

    @Test
    public void startPathByAppType() {
        // Called only to set up the backend before preferences and apps are used.
        AppFlow.backend();
        SPUtils.getInstance().put("accessToken", "tok9");
        LightAppBean work = JSON.parseObject("{appid:'1',appname:'a',iconpath:'i',lightapptype:'3',matterid:'m1',code:'C1',url:'https://x.example.org/'}", LightAppBean.class);
        ExtensionFunKt.openByAppType(work);
        // Type 3 is a work app: matterid becomes unid and code becomes serviceCode.
        assertEquals("unid=m1&serviceCode=C1", lastLaunch().params.getString("query"));
        // An H5 app with the top view gets the user's token, after '?' or '&' as its URL needs.
        LightAppBean plain = JSON.parseObject("{appid:'2',appname:'b',iconpath:'i',lightapptype:'1',isshowtopview:'1',url:'https://x.example.org/p'}", LightAppBean.class);
        ExtensionFunKt.openByAppType(plain);
        // This URL has no query yet, so the token joins with '?', followed by usertype 1.
        assertEquals("https://x.example.org/p?token=tok9&usertype=1", openedUrl());
        // Without a URL a non-work app opens nothing.
        int launches = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getLaunches().size();
        // With neither a URL nor the work type, no activity starts and the launch count stays the
        // same.
        ExtensionFunKt.openByAppType(JSON.parseObject("{appid:'3',lightapptype:'1'}", LightAppBean.class));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(launches, LauncherApplicationAgent.getInstance().getMicroApplicationContext().getLaunches().size());
    }

    @Test
    public void columnsToAppListOpensAppWithToken() {
        MainActivity main = HomeTabs.home();
        SPUtils.getInstance().put("accessToken", "tok1");
        ColumnSubActivity.Companion.start(main, "c3", "服务专区");
        Activity columns = AppFlow.next(main);
        assertTrue(AppFlow.texts(columns.getWindow().getDecorView()).containsAll(Arrays.asList("社保专区", "医疗专区")));
        clickText(columns.findViewById(R.id.general_recycler_view), "社保专区");
        Activity apps = AppFlow.next(columns);
        AppFlow.run(1000);
        assertTrue(AppFlow.texts(apps.getWindow().getDecorView()).contains("公积金提取"));
        clickText(apps.getWindow().getDecorView(), "公积金提取");
        // This URL already has a query, so the token is appended with '&'.
        assertEquals("https://h5.example.org/tiqu?from=app&token=tok1&usertype=1", openedUrl());

        // A service zone (the life tab's column) lists its zones; a zone opens its apps.
        com.eldero.android.product.appproject.servicezone.ServiceZoneActivity.Companion.start(main, "c3", "服务专区", 0);
        Activity zones = AppFlow.next(main);
        AppFlow.run(1000);
        clickText(zones.findViewById(R.id.general_recycler_view), "医疗专区");
        // A zone click starts its app list with the zone's resource id as an extra; 医疗专区 carries
        // z2.
        assertEquals("z2", Shadows.shadowOf(zones).getNextStartedActivity().getStringExtra("resourceid"));

        // The city tab's service zone opens the zone's apps.
        clickText(main.findViewById(R.id.general_recycler_view), "社保专区");
        // The city home list holds the same zone, and clicking it starts the zone apps screen.
        assertEquals("com.eldero.android.product.component.columnx.ColumnXAppsActivity", AppFlow.next(main).getClass().getName());
    }

    @Test
    public void ownAppOnHomeAndManagerAppOpenTheirPages() {
        DbUtils.getInstance().user().insert(JSON.parseObject("{userId:'10001',accessToken:'tok1',displayName:'张三',realName:'张三',idCode:'410101199001011234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        MainActivity main = HomeTabs.home();
        ViewGroup list = main.findViewById(R.id.general_recycler_view);
        View more = item(list, "更多");
        // The row just before 更多 is the user's last own app, which opens an H5 page.
        list.getChildAt(list.indexOfChild(more) - 1).performClick();
        assertTrue(openedUrl().startsWith("https://h5.example.org/"));
        more.performClick();
        AppManagerActivity manager = (AppManagerActivity) AppFlow.next(main);
        clickText(manager.findViewById(R.id.more_apps_ll), "不动产登记");
        assertEquals("https://h5.example.org/budongchan", openedUrl());
    }

    @Test
    public void myAppsAddRemoveReorderSavedAndHomeRefreshed() {
        DbUtils.getInstance().user().insert(JSON.parseObject("{userId:'10001',accessToken:'tok1',displayName:'张三',realName:'张三',idCode:'410101199001011234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        MainActivity main = HomeTabs.home();
        View list = main.findViewById(R.id.general_recycler_view);
        item(list, "更多").performClick();
        AppManagerActivity manager = (AppManagerActivity) AppFlow.next(main);
        RecyclerView mine = manager.findViewById(R.id.mine_apps_rv);
        // Before editing, the user has two apps and five others are offered.
        assertEquals(Arrays.asList("社保查询", "违章查询"), AppFlow.texts(mine));
        List<String> more = AppFlow.texts(manager.findViewById(R.id.more_apps_ll));
        assertEquals(Arrays.asList("社保服务", "公积金查询", "生活缴费", "水费缴纳", "不动产登记"), more);

        manager.findViewById(R.id.manager_edit_tv).performClick();
        AppFlow.run(300);
        // In edit mode, tapping an offered app adds it to mine, and tapping one of mine moves it
        // back to the offered list.
        clickText(manager.findViewById(R.id.more_apps_ll), "水费缴纳");
        AppFlow.run(300);
        clickText(mine, "社保查询");
        AppFlow.run(300);
        assertEquals(Arrays.asList("违章查询", "水费缴纳"), AppFlow.texts(mine));
        assertTrue(AppFlow.texts(manager.findViewById(R.id.more_apps_ll)).contains("社保查询"));
        // Drag the last app to the front.
        manager.itemDragHelperCallback.onMove(mine, mine.findViewHolderForAdapterPosition(1), mine.findViewHolderForAdapterPosition(0));
        AppFlow.run(300);
        // Leaving edit mode saves the list; the test waits until 10001's saved list holds 104, and
        // the order 104 then 103 matches the new order.
        AppFlow.tap(manager.findViewById(R.id.manager_edit_tv));
        JsonObject subscriptions = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("homeTabs").getAsJsonObject("subscriptions");
        AppFlow.until(() -> subscriptions.getAsJsonArray("10001").toString().contains("104"), 5000);
        JsonArray saved = subscriptions.getAsJsonArray("10001");
        assertEquals("[\"104\",\"103\"]", saved.toString());
        ViewGroup rv = (ViewGroup) list;
        // The home list reloads the user's apps once the order is saved.
        java.util.function.Supplier<List<String>> home = () -> {
            int at = rv.indexOfChild(item(list, "更多"));
            return Arrays.asList(AppFlow.texts(rv.getChildAt(at - 2)).get(0), AppFlow.texts(rv.getChildAt(at - 1)).get(0));
        };
        // While the list reloads, rows may be missing or not found, so errors from item or
        // indexing count as not yet done.
        AppFlow.until(() -> {
            try {
                return home.get().equals(Arrays.asList("水费缴纳", "违章查询"));
            } catch (AssertionError | RuntimeException reloading) {
                return false;
            }
        }, 5000);
        assertEquals(Arrays.asList("水费缴纳", "违章查询"), home.get());
    }
}
