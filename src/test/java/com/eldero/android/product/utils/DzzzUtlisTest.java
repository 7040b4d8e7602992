/*
 * Exercises the host helpers in DzzzUtlisKt that hand the signed-in user to the e-licence SDK, and
 * the checks the SDK makes before opening licence screens. setUp starts the stub backend, builds a
 * blank host activity and clears the SDK's cached user, so each test begins signed out. Results
 * are read from the SDK's config cache, the backend's licence users and the activities the host
 * started. The first test walks init, open, fetch and logout in that order, since each step relies
 * on what the previous one cached.
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.AuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.StubBackend;

/** The host's calls into the e-licence SDK, and the SDK's licence check they meet. */
@RunWith(RobolectricTestRunner.class)
public class DzzzUtlisTest {
    /**
     * Identity number shared by bean() and registrations(), linking the host's user to the
     * backend's licence records.
     */
    private static final String ID_CARD = "410101199001011234";
    private StubBackend backend;
    private Activity host;
    private CachConfigDataUtil cache;

    @Before
    public void setUp() {
        backend = AppFlow.backend();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        cache = DzzzApplication.getSdkComponent().getConfigCache();
        // Removes any user an earlier test left in the SDK cache.
        Dzzz.delUserInfo();
    }

    /**
     * Host user with gender 0; initDzzz turns it into SDK user info whose sex is "M".
     */
    private static UserInfoBean bean() {
        UserInfoBean bean = new UserInfoBean();
        bean.setRealName("张三");
        bean.setGender(0);
        bean.setPhone("13800000000");
        bean.setIdCode(ID_CARD);
        return bean;
    }

    /**
     * Returns how many times the backend has registered the user with ID_CARD, or 0 when the
     * backend holds no such user.
     */
    private int registrations() {
        com.google.gson.JsonArray users = backend.state().getAsJsonObject("licence").getAsJsonArray("users");
        for (com.google.gson.JsonElement u : users) {
            if (ID_CARD.equals(u.getAsJsonObject().get("userIdCard").getAsString())) {
                return u.getAsJsonObject().get("registrations").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void refusedInitFallsBackToUserInfoThenRegistersAndLogoutClears() {
        // The backend refuses the init, so no SDK user is cached, but the host's details are kept
        // as user info.
        DzzzUtlisKt.initDzzz(host, bean());
        AppFlow.run(1500);
        assertNull(cache.getUser());
        User info = cache.getUserInfo();
        assertEquals(ID_CARD, info.idCard);
        assertEquals("M", info.sex);

        DzzzUtlisKt.openLicensePackage(host);
        AppFlow.run(1500);
        assertTrue(cache.getLicensePackageConfig().isLicenseEnable());
        // Opening the package registered the user at least once, without starting any screen on
        // the host.
        int before = registrations();
        assertTrue(before > 0);
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());

        DzzzUtlisKt.getLicenseWithTypeCode(host, 2);
        AppFlow.run(1500);
        // Fetching a licence by type code registers the user once more, again without opening a
        // screen.
        assertEquals(before + 1, registrations());
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());

        Dzzz.delUserInfo();
        assertNull(cache.getUserInfo());
        assertNull(cache.getUser());
    }

    @Test
    public void activeUserWithoutFunctionsIsRefused() {
        // An SDK user with status "0" and empty content, which grants no functions.
        User user = new User();
        user.userId = "sdk1";
        user.status = "0";
        user.content = "";
        cache.setUser(user);
        List<DzzzException> fails = new ArrayList<>();
        Dzzz.licensePackage(host, callback(fails));
        Dzzz.licenseCategory(host, callback(fails));
        // Both calls are refused through onFail rather than opening a screen; the first refusal
        // has code 3.
        assertEquals(2, fails.size());
        assertEquals(3, fails.get(0).getCode());
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void blockedUserWithAutoAuthConsentsThroughAuthActivity() {
        DzzzUtlisKt.initDzzz(host, bean());
        AppFlow.run(1000);
        User user = new User();
        // With this status and autoAuth "1", licensePackage opens AuthActivity on the host instead
        // of failing.
        user.status = "1599";
        user.autoAuth = "1";
        cache.setUser(user);
        List<DzzzException> fails = new ArrayList<>();
        Dzzz.licensePackage(host, callback(fails));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        Activity auth = AppFlow.start(intent);
        // Tapping the consent button registers the user from the info cached by initDzzz, marks
        // them real-named and finishes the screen; no failure reaches the callback.
        auth.findViewById(R.id.auth).performClick();
        AppFlow.run(1500);
        assertTrue(auth.isFinishing());
        User registered = cache.getUser();
        assertEquals(ID_CARD, registered.userIdCard);
        assertEquals("1", registered.isRealName);
        assertTrue(fails.isEmpty());
    }

    /**
     * Ignores successes and appends every failure to the given list in arrival order.
     */
    private static DzzzCallback callback(List<DzzzException> fails) {
        return new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(DzzzException e) {
                fails.add(e);
            }
        };
    }
}
