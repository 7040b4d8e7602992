/*
 * Checks the Dzzz facade's data calls for a signed-in SDK user: each call passes its JSON, an id
 * or a result code to the host's callback, and a call is refused when the user lacks its function.
 * Before each test the stub backend starts, a blank activity is built and an SDK user is cached;
 * grant then sets which functions that user holds. call clears a shared slot, runs one facade call
 * and waits until the callback fills it, so calls within a test run one at a time.
 */
package com.pelnetro.licence;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.LicenceWalletTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The facade's data calls: JSON handed to the host's callback, refused without the function. */
@RunWith(RobolectricTestRunner.class)
public class DzzzDataCallsTest {
    private Activity app;
    /**
     * One-element slot written by the callback and read by call(); it holds the last result or
     * DzzzException.
     */
    private final Object[] out = new Object[1];
    /**
     * Stores whichever outcome arrives, so callers tell success from failure by the type of the
     * stored object.
     */
    private final DzzzCallback<Object> callback = new DzzzCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            out[0] = result;
        }

        @Override
        public void onFail(DzzzException e) {
            out[0] = e;
        }
    };

    @Before
    public void signedIn() {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
    }

    private Object call(Runnable r) {
        // Cleared first so a result from an earlier call is not mistaken for this one; until polls
        // the slot for the result.
        out[0] = null;
        r.run();
        until(() -> out[0] != null);
        return out[0];
    }

    /** Grants the functions named; an empty entry grants the router's blanked code ("" as it stands). */
    public static void grant(String content) {
        // Reads the cached user, replaces its content, the comma-separated function codes, and
        // writes it back to the cache.
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        user.content = content;
        DzzzApplication.getSdkComponent().getConfigCache().setUser(user);
    }

    @Test
    public void licencesByTypeAndTypeNamesByKeyword() {
        // With ZZ granted, licences of the two named types come back: L1 and L3 match, L2 does
        // not.
        grant("ZZ");
        String json = (String) call(() -> Dzzz.getLicensesByTypeCodeList(app, Arrays.asList("居民身份证", "居住证"), callback));
        assertTrue(json, json.contains("\"L1\"") && json.contains("\"L3\"") && !json.contains("\"L2\""));
        json = (String) call(() -> Dzzz.getLicensesByTypeName(app, "驾驶", 1, 10, callback));
        assertTrue(json, json.contains("机动车驾驶证") && !json.contains("居民身份证"));
    }

    @Test
    public void frequentLicencesAndTheAreasActivities() {
        grant(",CYZZ");
        // The cached location decides which area's activities getBanners returns; two are
        // expected.
        DzzzApplication.getSdkComponent().getConfigCache().setLocationInfo("410100,410100,410000");
        String json = (String) call(() -> Dzzz.getCommonLicenseList(app, callback));
        // Frequent licences include L1 and L2 but neither L3 nor WL1.
        assertTrue(json, json.contains("\"L1\"") && json.contains("\"L2\"") && !json.contains("\"L3\"") && !json.contains("\"WL1\""));
        json = (String) call(() -> Dzzz.getBanners(app, callback));
        com.google.gson.JsonArray activities = new com.google.gson.JsonParser().parse(json).getAsJsonArray();
        assertEquals(2, activities.size());
        com.google.gson.JsonObject first = activities.get(0).getAsJsonObject();
        assertEquals(Arrays.asList("证照亮证月", "https://portal.example/activity/1", "https://portal.example/activity/1.png"),
                Arrays.asList(first.get("name").getAsString(), first.get("link").getAsString(), first.get("picture").getAsString()));
    }

    @Test
    public void packageDataComesThroughAListAuthorisation() {
        grant(",ZZ");
        // Package data arrives only through a list authorisation and holds that package's
        // licences, not the identity card.
        String json = (String) call(() -> Dzzz.getLicensePackageData(app, "2", "1", callback));
        assertTrue(json, json.contains("无犯罪记录证明") && !json.contains("居民身份证"));
    }

    @Test
    public void anAgentIsAuthorisedToCollectALicenceFile() {
        grant(",ZZ");
        // Authorises another identity number to collect download D100; the returned id must match
        // the newest usedAuths record, whose holder is the signed-in user.
        String id = (String) call(() -> Dzzz.licenseFileDownloadAuth(app, "410101198808082222", "01", "D100", callback));
        com.google.gson.JsonArray auths = AppFlow.backend().state().getAsJsonObject("licence").getAsJsonArray("usedAuths");
        com.google.gson.JsonObject auth = auths.get(auths.size() - 1).getAsJsonObject();
        assertEquals(id, auth.get("usedAuthId").getAsString());
        assertEquals("D100", auth.get("downloadCode").getAsString());
        assertEquals("410101199001011234", auth.get("holderCode").getAsString());
    }

    @Test
    public void userInfoIsUpdatedThroughAnAuthCode() {
        User user = new User();
        user.idCard = "410101199001011234";
        user.userName = "张三";
        user.sex = "1";
        user.phone = "13900000001";
        // updateUserInfo reports 0 to the callback, and the new phone number ends up in the cached
        // user.
        assertEquals(0, call(() -> Dzzz.updateUserInfo(user, callback)));
        assertEquals("13900000001", DzzzApplication.getSdkComponent().getConfigCache().getUser().phone);
    }

    @Test
    public void refusedWithoutTheFunctionOrWithItsCodeBlanked() {
        // Without any grant the call is refused with code 3.
        DzzzException e = (DzzzException) call(() -> Dzzz.getLicensesByTypeCodeList(app, Collections.singletonList("居民身份证"), callback));
        assertEquals(3, e.getCode());
        grant("ZZ,CYZZ");
        // Granting ZZ and CYZZ still leaves queryMaterialStatus refused; this failure is checked
        // by its message rather than its code.
        e = (DzzzException) call(() -> Dzzz.queryMaterialStatus(app, Collections.singletonList("M1"), callback));
        assertEquals("该功能未开通", e.getMsg());
    }
}
