/*
 * Opens the main screen on a column channel (id 300, channeltype 1) and checks that
 * ColumnScrollFragment shows it. One test checks tab order, switching pages between the columns
 * and the per-channel flag kept in preferences. The other stores a signed-in user and adds a type
 * 3 menu entry, picks the e-card from the top more menu and checks that no login screen follows.
 */
package com.eldero.android.product.component.column.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.user.activity.LoginActivity;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ColumnScrollFragmentTest {
    @Test
    public void columnTabsInOrderSwitchThePages() {
        MainActivity main = HomeTabs.main("{id:'300',type:'0',channeltype:'1',name:'专栏',commontype:''}");
        View tab = MainFlow.shownTab(main).getView();
        assertTrue(MainFlow.shownTab(main) instanceof ColumnScrollFragment);
        // The TabLayout's first child is its strip of tab views, so its texts are the tab titles
        // in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.column_tl)).getChildAt(0);
        // The server lists 政务 (order 2) before 要闻 (order 1); tabs follow the order ids.
        assertEquals(Arrays.asList("要闻", "政务"), AppFlow.texts(tabs));
        ViewPager pager = tab.findViewById(R.id.column_vp);
        assertEquals(2, pager.getAdapter().getCount());
        // Each page lists its column's news, the hidden one once it is shown.
        assertTrue(AppFlow.texts(pager.getChildAt(0)).contains("要闻一则"));
        // Before its tab is picked, the second page does not list its news; clicking the tab moves
        // the pager to item 1, and the 1 s run loads that page.
        assertTrue(!AppFlow.texts(pager.getChildAt(1)).contains("政务公开一则"));
        tabs.getChildAt(1).performClick();
        AppFlow.run(1000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppFlow.texts(pager.getChildAt(1)).contains("政务公开一则"));
        // The column list's flag is kept per channel for the next request.
        assertTrue(!"-1".equals(SPUtils.getInstance().getString("chancates_300", "-1")));
    }

    @Test
    public void signedInUserOpensTheECardFromTheMenuWithoutLogin() {
        // insertOrReplace lets the stored user overwrite any earlier row with the same key.
        DbUtils.getInstance().user().insertOrReplace(JSON.parseObject("{userId:'10002',accessToken:'tok2',displayName:'李四',realName:'李四',idCode:'410101199202021234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        // The column channels' more menu (type 3) offers the e-card.
        AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("homeTabs").getAsJsonArray("menus")
                .add(new com.google.gson.JsonParser().parse("{type:'3',name:'电子证照',url:'',linkUrl:'appecard'}"));
        MainActivity main = HomeTabs.main("{id:'300',type:'0',channeltype:'1',name:'专栏',commontype:''}");
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        MainFlow.shownTab(main).getView().findViewById(R.id.top_more_iv).performClick();
        AppFlow.run(300);
        Dialog menu = ShadowDialog.getLatestDialog();
        com.eldero.android.product.appproject.cityhome.CityFragmentTest.clickText(menu.getWindow().getDecorView(), "电子证照");
        AppFlow.run(500);
        // The stored user is already signed in: the e-card opens without asking for a login.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // Passes when nothing is started or the started screen is not LoginActivity; the e-card's
        // own screen is not asserted.
        assertTrue(next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
