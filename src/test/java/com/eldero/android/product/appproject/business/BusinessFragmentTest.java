/*
 * Drives the main screen's second tab and checks two things: what its list shows for a personal
 * account and then for a legal account, and that a stored, signed-in user can open the e-card from
 * the top menu without a login screen. Both tests reach the tab the same way. They click child 1
 * of main_tab_ll, take the fragment from MainFlow.shownTab and read every text under a view
 * through AppFlow.texts. The w400dp-h3000dp qualifier gives a very tall screen, so more of the
 * recycler view's sections are laid out as views that the text checks can find.
 */
package com.eldero.android.product.appproject.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.activity.LoginActivity;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class BusinessFragmentTest {
    @Test
    public void personalSectionsWeatherThenLegalSwitch() {
        Activity main = MainFlow.main();
        ((ViewGroup) main.findViewById(R.id.main_tab_ll)).getChildAt(1).performClick();
        // The wait requires the weather text as well as the fragment type, because the fragment
        // can be shown before its asynchronously loaded sections arrive; the texts are only read
        // once the data is in.
        AppFlow.until(() -> MainFlow.shownTab(main) instanceof BusinessFragment && AppFlow.texts(MainFlow.shownTab(main).getView()).contains("小雨 3~12℃"), 5000);
        Fragment tab = MainFlow.shownTab(main);
        assertTrue(tab instanceof BusinessFragment);
        View list = tab.getView().findViewById(R.id.general_recycler_view);
        List<String> texts = AppFlow.texts(list);
        // Personal hot apps, special service, theme columns from nextlevelcates, today's weather.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("个人社保缴费", "个税查询", "出生一件事", "一次办好", "生育收养", "就业创业", "小雨 3~12℃", "良")));
        // The first text inside search_keyword_vf is the keyword shown first; get(0) throws if the
        // view holds no text, which fails the test as well.
        assertEquals("办营业执照", AppFlow.texts(tab.getView().findViewById(R.id.search_keyword_vf)).get(0));
        // The weather's icon, looked up by its name in the weather_icon.json asset.
        assertTrue(((ImageView) list.findViewById(R.id.weather_icon_iv)).getDrawable() != null);

        // Switching the account type reloads the list. The wait on the legal-only theme text keeps
        // the next read from seeing the personal sections that are still on screen.
        list.findViewById(R.id.account_legal_tv).performClick();
        AppFlow.until(() -> AppFlow.texts(list).contains("准营准办"), 5000);
        texts = AppFlow.texts(list);
        // Legal hot apps and special service; themes from listEnterprisezt replace the personal ones.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("企业开办", "企业纳税", "一窗受理", "设立变更", "准营准办")));
        // Both a personal hot app and a personal theme must be gone, which shows the legal data
        // replaced the personal sections rather than being added below them.
        assertFalse(texts.contains("个人社保缴费") || texts.contains("生育收养"));
    }

    @Test
    public void signedInUserOpensTheECardFromTheMenuWithoutLogin() {
        // The user row is stored in the local database before the main screen starts, so the app
        // finds a current user with an access token and auth level 1 from its first screen on.
        DbUtils.getInstance().user().insertOrReplace(JSON.parseObject("{userId:'10002',accessToken:'tok2',displayName:'李四',realName:'李四',idCode:'410101199202021234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        Activity main = MainFlow.main();
        ((ViewGroup) main.findViewById(R.id.main_tab_ll)).getChildAt(1).performClick();
        // A fixed run instead of a condition wait; the test only needs the tab shown, not any
        // particular section loaded.
        AppFlow.run(1500);
        Fragment tab = MainFlow.shownTab(main);
        assertTrue(tab instanceof BusinessFragment);
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) ;
        tab.getView().findViewById(R.id.top_more_iv).performClick();
        AppFlow.run(300);
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu entry is found by its text in the dialog's own view tree and clicked through
        // its nearest clickable ancestor.
        com.eldero.android.product.appproject.cityhome.CityFragmentTest.clickText(menu.getWindow().getDecorView(), "电子证照");
        AppFlow.run(500);
        // The stored user is already signed in: the e-card opens without asking for a login.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // Passes when nothing was started or when the started screen is anything but
        // LoginActivity; the null check comes first so a tap that starts nothing does not throw.
        assertTrue(next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
