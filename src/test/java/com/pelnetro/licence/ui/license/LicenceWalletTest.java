/*
 * Tests the licence wallet screens, with a signed-in user placed in the SDK's config cache.
 * cacheUser, which the other tests also use, writes a real-name user with a token and content
 * flags, marks the licence package as first loaded for that user and sets the package config.
 * Setup calls it for one user, and a test switches user or config by calling it again, or setting
 * the config, before a screen starts. The tests cover the home screen's counts and header
 * shortcuts, the classify list, detail fields and magnified images, the agent licence's share menu
 * with its delete, and an empty wallet.
 */
package com.pelnetro.licence.ui.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.CunZhengMainActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.print.WelbeNiaMainActivity;
import com.pelnetro.licence.view.TitleBar;
import recycler.BaseRecyclerAdapter;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.StubBackend;

/** The licence screens, behind the SDK's licence check: a user in the SDK's cache as the router's login leaves it. */
@RunWith(RobolectricTestRunner.class)
public class LicenceWalletTest {
    /**
     * Kept so tests can read the stub backend's state, for example to count materials or to
     * confirm a deletion.
     */
    private StubBackend backend;
    private Activity app;

    @Before
    public void signedIn() {
        backend = AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        cacheUser("sdk1", "410101199001011234");
    }

    /**
     * Builds a fresh User on each call and stores it in the cache, so switching users between
     * screens only needs another call; the name, flags and token are the same for every user.
     */
    public static void cacheUser(String userId, String idCard) {
        CachConfigDataUtil cache = DzzzApplication.getSdkComponent().getConfigCache();
        User user = new User();
        user.userId = userId;
        user.userIdCard = idCard;
        user.userName = "张三";
        user.isRealName = "1";
        user.status = "0";
        user.token = "t";
        user.content = "ZJB,LQZZ";
        cache.setUser(user);
        // The first-load marker is the user id with 1 appended, so sdk1 becomes sdk11.
        cache.setFirstLoadLicensePackage(userId + "1");
        // Package config with the first two flags on; the material test sets its own config with
        // the fourth flag on as well.
        cache.setLicensePackageConfig(new LicensePackageConfig(true, true, false, false));
    }

    private Activity started() {
        return AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void walletHomeCountsHeaderAndMyLicencesByCategory() {
        LincenseMianActivity.launch(app, "证照包");
        LincenseMianActivity home = (LincenseMianActivity) started();
        AppFlow.run(1000);
        List<String> texts = AppFlow.texts(home.getWindow().getDecorView());
        // The two view-all counts, four and one, come from the backend's records for this user.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("证照包", "查看全部(4)", "查看全部(1)", "多证一码", "代理证照")));
        // Five header children, the same five shortcuts the header test clicks in order.
        assertEquals(5, ((LinearLayout) home.findViewById(R.id.headView)).getChildCount());
        assertFalse(texts.contains("点击"));
        assertNotNull(((android.widget.ImageView) home.findViewById(R.id.backBtn)).getDrawable());

        home.findViewById(R.id.licenseTitle).performClick();
        Activity classify = AppFlow.next(home);
        AppFlow.run(1000);
        assertTrue(classify instanceof LicenseClassifyActivity);
        RecyclerView list = classify.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (Object row : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData()) {
            rows.add(((LincenseEntity) row).licenseName);
        }
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("居民身份证", "机动车驾驶证", "结婚证")));
        // A licence type the holder does not have must not be listed.
        assertFalse(rows.contains("居住证"));
        AppFlow.touch(classify.findViewById(R.id.backBtn));
        assertTrue(classify.isFinishing());
    }

    @Test
    public void materialEntryCountsTheUsersMaterialsAndOpensTheirList() {
        DzzzApplication.getSdkComponent().getConfigCache().setLicensePackageConfig(new LicensePackageConfig(true, true, false, true));
        // The expected count is worked out from the backend's materials for sdk1 rather than
        // fixed, so it follows the stub's data.
        int mine = 0;
        for (com.google.gson.JsonElement m : backend.state().getAsJsonObject("licence").getAsJsonObject("materials").getAsJsonArray("items")) {
            mine += "sdk1".equals(m.getAsJsonObject().get("userId").getAsString()) ? 1 : 0;
        }
        LincenseMianActivity.launch(app, "证照包");
        Activity home = started();
        AppFlow.run(1000);
        assertEquals("查看全部(" + mine + ")", ((android.widget.TextView) home.findViewById(R.id.materialSize)).getText().toString());
        home.findViewById(R.id.materialLayout).performClick();
        assertTrue(AppFlow.next(home) instanceof com.pelnetro.licence.ui.license.material.MaterialListActivity);
    }

    @Test
    public void headerShortcutsOpenTheirScreens() {
        LincenseMianActivity.launch(app, "");
        Activity home = started();
        AppFlow.run(1000);
        LinearLayout head = home.findViewById(R.id.headView);
        List<String> opened = new ArrayList<>();
        // getNextStartedActivity takes each intent off the queue, so each click is matched only to
        // what it started, and a click that starts nothing records null.
        for (int i = 0; i < head.getChildCount(); i++) {
            head.getChildAt(i).performClick();
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            opened.add(next == null ? null : next.getComponent().getClassName());
        }
        // The expected screens are listed in the header's child order.
        assertEquals(Arrays.asList(WelbeNiaMainActivity.class.getName(), NewProverApplayActivity.class.getName(),
                RepairLicenseActivity.class.getName(), CunZhengMainActivity.class.getName(),
                SpecialLicenseActivity.class.getName()), opened);
    }

    @Test
    public void licenceDetailOtherFieldsAndMagnifiedImages() {
        LicenseDetailsActivity.launchWithCode(app, "L1", "1", "");
        Activity detail = started();
        AppFlow.run(500);
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("居民身份证", "郑州市公安局")));

        detail.findViewById(R.id.otherInfoLayout).performClick();
        Activity other = AppFlow.next(detail);
        assertTrue(AppFlow.texts(other.getWindow().getDecorView()).containsAll(Arrays.asList("住址", "郑州市金水区")));

        // Index 1 of two file ids is shown as 2/2, because the index counts from zero.
        MagnifyLicenseImgActivity.start(app, new ArrayList<>(Arrays.asList("f1", "f2")), "350100", 1);
        Activity magnify = started();
        assertTrue(AppFlow.texts(magnify.getWindow().getDecorView()).contains("2/2"));
    }

    @Test
    public void agentLicenceIsDeletedFromTheShareMenu() {
        LicenseDetailsActivity.launch(app, "L4", "DL", null);
        Activity detail = started();
        AppFlow.run(500);
        detail.findViewById(R.id.ly_right).performClick();
        AppFlow.run(100);
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> items = AppFlow.texts(menu.getContentView());
        // An agent licence's menu holds exactly one item, delete.
        assertEquals(Arrays.asList("删除"), items);
        ((ViewGroup) menu.getContentView().findViewById(R.id.content)).getChildAt(0).performClick();
        // Confirming the dialog's OK should finish the detail and remove L4 from the backend
        // state.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppFlow.run(1000);
        assertTrue(detail.isFinishing());
        // Searches the whole serialized state for the quoted id, so any remaining reference to L4
        // fails the check.
        assertFalse(backend.state().toString().contains("\"L4\""));
    }

    @Test
    public void theShareMenusRowsAreAsWideAsTheMenu() {
        LicenseDetailsActivity.launch(app, "L4", "DL", null);
        Activity detail = started();
        AppFlow.run(500);
        detail.findViewById(R.id.ly_right).performClick();
        AppFlow.run(100);
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = ((ViewGroup) menu.getContentView().findViewById(R.id.content)).getChildAt(0);
        assertEquals(menu.getWidth(), row.getWidth());
    }

    @Test
    public void aLicenceScreensTitleBarIsInflatedOnce() {
        LincenseMianActivity.launch(app, "证照包");
        Activity home = started();
        // The title bar sits two parents above the back button; a single child means its layout
        // was added only once.
        TitleBar bar = (TitleBar) home.findViewById(R.id.backBtn).getParent().getParent();
        assertEquals(1, bar.getChildCount());
    }

    @Test
    public void holderWithoutLicencesSeesEmptyWallet() {
        // A user with no licences; this call overwrites the user cached in setup.
        cacheUser("sdk9", "410101199909099999");
        LincenseMianActivity.launch(app, "");
        Activity home = started();
        AppFlow.run(1000);
        List<String> texts = AppFlow.texts(home.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.toString().contains("查看全部"));
        assertTrue(texts.contains("暂无"));
        home.findViewById(R.id.licenseTitle).performClick();
        AppFlow.run(100);
        // With no licences, clicking the title starts nothing.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }
}
