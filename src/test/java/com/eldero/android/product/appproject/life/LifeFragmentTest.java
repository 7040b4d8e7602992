/*
 * Checks the fourth tab of the main screen, reached as child 3 of main_tab_ll. The first test
 * covers its sections, the date, receiving a coupon and switching the coupon category. Receiving
 * is checked both on screen and in the backend state, under the stored user's token. The second
 * test drives LifeMedicalAppAdapter directly, with no activity. The third opens a column's app
 * list from its count text.
 */
package com.eldero.android.product.appproject.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.life.adapter.LifeMedicalAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LifeFragmentTest {
    @Test
    public void sectionsDateAndCouponFetchedWithGrantCode() {
        // The stored user's token tok2 is the key under which the backend records this user's
        // fetched coupons, checked after the receive below.
        DbUtils.getInstance().user().insertOrReplace(JSON.parseObject("{userId:'10002',accessToken:'tok2',displayName:'李四',realName:'李四',idCode:'410101199202021234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        Activity main = MainFlow.main();
        ((ViewGroup) main.findViewById(R.id.main_tab_ll)).getChildAt(3).performClick();
        AppFlow.run(1500);
        Fragment tab = MainFlow.shownTab(main);
        assertTrue(tab instanceof LifeFragment);
        View list = tab.getView().findViewById(R.id.general_recycler_view);
        List<String> texts = AppFlow.texts(list);
        // Service zone with its app count, convenience apps, coupons of the first category.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("生活服务", "3项服务", "便民缴费", "违章查询", "水费缴纳", "领券中心", "餐饮", "出行", "满50减10", "满100减30", "免费领", "已领完")));
        // today_tv must start with the current date in the MM月dd日 pattern, for example 03月05日;
        // startsWith allows more text after it.
        assertTrue(((TextView) tab.getView().findViewById(R.id.today_tv)).getText().toString().startsWith(new SimpleDateFormat("MM月dd日").format(new Date())));

        // Receive: grant code then fetch; the list reloads with the fetch record.
        list.findViewById(R.id.coupon_receive_tv).performClick();
        AppFlow.run(1000);
        // 去使用 appears only after the list reloads with the fetch record for the received coupon.
        assertTrue(AppFlow.texts(list).contains("去使用"));
        // The backend state under portal, homeTabs, fetched, tok2 must be exactly the array
        // ["11"], so one coupon was fetched, with id 11, under this user's token.
        assertEquals("[\"11\"]", AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("homeTabs").getAsJsonObject("fetched").get("tok2").toString());

        // Another category lists its own coupons.
        com.eldero.android.product.appproject.cityhome.CityFragmentTest.clickText(list, "出行");
        AppFlow.run(500);
        // 公交八折 is listed only under 出行, so its appearance shows the coupons were reloaded for the
        // new category.
        assertTrue(AppFlow.texts(list).contains("公交八折"));
    }

    @Test
    public void aMedicalBlockRefreshedWithFewerAppsLeavesNoOldAppInTheFreedSlots() {
        // Five apps, where only a5 has a url, so the last slot is the only one the first bind
        // fills from an app with an address.
        List<LightAppBean> five = JSON.parseArray("[{appname:'a1'},{appname:'a2'},{appname:'a3'},{appname:'a4'},{appname:'a5',url:'https://h5.example.org/a5'}]", LightAppBean.class);
        LifeMedicalAppAdapter adapter = new LifeMedicalAppAdapter(new ArrayList<>(five), null);
        // View type 4 yields the layout with the app_five_* views the asserts read; the holder is
        // bound at position 0 before and after the refresh, so the same item view is reused.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 4);
        adapter.onBindViewHolder(holder, 0);
        // The refresh keeps only a1 to a3, so the rebind must clear the fifth slot: an empty title
        // and a background with no click listener, with nothing left over from a5.
        adapter.notifyRefresh(five.subList(0, 3));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.app_five_title_tv)).getText().toString());
        assertFalse(holder.itemView.findViewById(R.id.app_five_bg_iv).hasOnClickListeners());
    }

    @Test
    public void columnCountOpensTheColumnsApps() {
        Activity main = MainFlow.main();
        ((ViewGroup) main.findViewById(R.id.main_tab_ll)).getChildAt(3).performClick();
        AppFlow.run(1500);
        // "共2项服务" is the column's count text, and tapping it starts the activity that lists the
        // column's apps.
        com.eldero.android.product.appproject.cityhome.CityFragmentTest.clickText(MainFlow.shownTab(main).getView(), "共2项服务");
        Activity apps = AppFlow.next(main);
        AppFlow.run(1000);
        // Comparing the whole list pins the two apps, their order, and that the list shows no
        // other text.
        assertEquals(Arrays.asList("公积金查询", "不动产登记"), AppFlow.texts(apps.findViewById(R.id.general_recycler_view)));
    }
}
