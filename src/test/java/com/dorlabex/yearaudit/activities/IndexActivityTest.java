/*
 * Robolectric tests of the one-card menu's entry points. They check that each of the nine menu
 * entries starts its own screen with the user passed along, and that the H5 page's yearAudit event
 * opens the menu with the signed-in user read from the database. They also check that the menu,
 * opened without user data, only toasts.
 */
package com.dorlabex.yearaudit.activities;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.dorlabex.R;
import com.dorlabex.yearaudit.OneCardFlow;
import com.dorlabex.yearaudit.YearAuditActivity;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Test
    public void nineEntriesOpenTheirScreensWithTheUser() {
        // Only this test calls OneCardFlow.setUp; the last test starts IndexActivity without any
        // user extra.
        OneCardFlow.setUp();
        Activity index = OneCardFlow.menu("410101199001011234");
        // ids and screens are parallel arrays: ids[i] must open screens[i], for example title6
        // opens RechargeDetectionActivity.
        int[] ids = {R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5, R.id.title6, R.id.title7, R.id.title8, R.id.title9};
        Class<?>[] screens = {SeniorsCardInformationActivity.class, YearAuditActivity.class, StudentsCardInformationActivity.class,
                HandleOnlineActivity.class, AnonymousCardsActivity.class, RechargeDetectionActivity.class, ReportCardLossActivity.class,
                ReportCardLossResolveActivity.class, ReapplyCardActivity.class};
        for (int i = 0; i < ids.length; i++) {
            index.findViewById(ids[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the intent from
            // its own click.
            Intent started = shadowOf(index).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("410101199001011234", ((UserInformation) started.getSerializableExtra("user")).getIdNumber());
        }
    }

    @Test
    public void h5YearAuditActionOpensTheMenuWithTheSignedInUser() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("10001");
        user.setUsername("zhangsan");
        user.setRealName("张三");
        user.setIdCode("410101199001011234");
        user.setGender(0);
        user.setAuthLevel(1);
        // The user row is stored first so that the yearAudit action can read the signed-in user.
        DbUtils.getInstance().user().insert(user);
        // Polls for up to 100 × 50 ms = 5 s for the preset provider to register, then carries on
        // either way.
        for (int i = 0; i < 100 && H5Utils.getProvider(H5AppCenterPresetProvider.class.getName()) == null; i++) {
            Thread.sleep(50);
        }
        H5PageActivity page = (H5PageActivity) AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), H5PageActivity.class)
                .putExtra(H5PageActivity.URL, "https://portal.example/ykt/index.html"));
        page.sendEvent("yearAudit", new JSONObject());
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), started.getComponent().getClassName());
        UserInformation information = (UserInformation) started.getSerializableExtra("user");
        // userId 10001 becomes the login id and gender 0 becomes "男", giving "10001
        // 410101199001011234 男".
        assertEquals("10001 410101199001011234 男", information.getApplyer_login_id() + " " + information.getIdNumber() + " " + information.getGender());
    }

    @Test
    public void withoutUserDataAnEntryOnlyToasts() {
        // Starting the menu with no "user" extra leaves it without user data.
        Activity index = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        index.findViewById(R.id.title2).performClick();
        assertEquals("传入SDK数据为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(index).getNextStartedActivity());
    }
}
