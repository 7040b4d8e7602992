/*
 * Checks three ways the SDK hands a choice back to its host as a JSON string: the material picker,
 * the licence picker, and Dzzz.relevanceLicense. The private open helper registers a callback
 * under the key the picker answers on, then builds the picker from the intent app recorded. Every
 * callback writes into the shared one-slot result array, and the asserts read it after the tap
 * that should complete the choice.
 */
package com.pelnetro.licence.ui.license.material;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static com.pelnetro.licence.ui.license.material.MaterialsTest.rows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzDataCallsTest;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.license.SelectLicenseListActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/** Picking materials or licences for the host: the choice goes back as JSON through the router's callback key. */
@RunWith(RobolectricTestRunner.class)
public class SelectForHostTest {
    private Activity app;
    /**
     * One-element array so the anonymous callbacks can store the returned JSON from inside an
     * inner class; null means nothing has come back yet.
     */
    private final String[] result = new String[1];

    @Before
    public void signedIn() {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
    }

    private AppCompatActivity open(String key) {
        // Registered before the screen is built, so the callback is in place when the screen
        // returns its choice. onFail is empty, so a failure shows only as result[0] staying null.
        CallbackManager.getInstance().registerCallback(key, new DzzzCallback<String>() {
            @Override
            public void onSuccess(String json) {
                result[0] = json;
            }

            @Override
            public void onFail(DzzzException e) {
            }
        });
        return (AppCompatActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
    }

    /**
     * Same layout step as MaterialsTest.tapRow, but it clicks a view inside the row, such as its
     * selection mark, instead of the row itself.
     */
    private static void tapIn(Fragment tab, int child, int id) {
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(child).findViewById(id).performClick();
    }

    @Test
    public void materialsPickedPerTypeGoBackOnDone() {
        SelectMaterialListActivity.start(app);
        AppCompatActivity select = open("SelectMaterialListActivity");
        until(() -> AppFlow.texts(select.getWindow().getDecorView()).containsAll(Arrays.asList("身份材料", "其他材料", "完成")));
        List<Fragment> tabs = select.getSupportFragmentManager().getFragments();
        until(() -> rows(tabs.get(1)).size() == 2);
        // Pressing done with nothing picked must not call back, so result[0] is still null.
        select.findViewById(R.id.rightBtn).performClick();
        assertNull(result[0]);
        tapIn(tabs.get(1), 1, R.id.selectState);
        select.findViewById(R.id.rightBtn).performClick();
        // The JSON has one array per type, empty where nothing was picked. The message argument
        // prints the whole JSON if the check fails.
        assertTrue(result[0], result[0].contains("\"其他材料\":[{\"materialId\":\"M2\"") && result[0].contains("\"身份材料\":[]"));
        assertTrue(select.isFinishing());
    }

    @Test
    public void aHostsPickGoesBackAtOnceOrThroughThePickerWithMoreThanOneMatch() {
        DzzzDataCallsTest.grant(",ZZ");
        DzzzCallback<Object> host = new DzzzCallback<Object>() {
            @Override
            public void onSuccess(Object json) {
                result[0] = (String) json;
            }

            @Override
            public void onFail(DzzzException e) {
            }
        };
        // Here the answer reaches the callback without the test touching any screen, and it must
        // name L1 but not L2.
        Dzzz.relevanceLicense(app, "居民身份证", "1", host);
        until(() -> result[0] != null);
        assertTrue(result[0], result[0].contains("\"id\":\"L1\"") && !result[0].contains("L2"));

        // Cleared so the second call's answer can't be mistaken for the first one's.
        result[0] = null;
        Dzzz.relevanceLicense(app, "2", "3", host);
        // This call has more than one match, so a picker is started; the test waits for its intent
        // before building it.
        until(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        AppCompatActivity pick = (AppCompatActivity) AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertTrue(AppFlow.texts(pick.getWindow().getDecorView()).containsAll(Arrays.asList("选择材料", "收入证明")));
        // Ticking child 1 selects the material the asserts expect back, M3, and not M2.
        list.getChildAt(1).findViewById(R.id.selectState).performClick();
        pick.findViewById(R.id.buttonSubmit).performClick();
        assertTrue(result[0], result[0].contains("\"id\":\"M3\"") && !result[0].contains("M2"));
        assertTrue(pick.isFinishing());
        AppFlow.run(100); // lets ButterKnife's debounce enable clicks again for the tests after this one
    }

    @Test
    public void licencesTickedAndUntickedGoBackByKind() {
        SelectLicenseListActivity.start(app);
        // The licence picker answers under the key select_license.
        AppCompatActivity select = open("select_license");
        List<Fragment> tabs = select.getSupportFragmentManager().getFragments();
        until(() -> !tabs.isEmpty() && rows(tabs.get(0)).size() >= 2);
        // Row 0 is ticked once, while row 1 is ticked and then unticked. Only L1 should come back,
        // under the key spelt lisence, with an empty material array.
        tapIn(tabs.get(0), 0, R.id.check);
        tapIn(tabs.get(0), 1, R.id.check);
        tapIn(tabs.get(0), 1, R.id.check);
        select.findViewById(R.id.rightBtn).performClick();
        assertTrue(result[0], result[0].contains("\"lisence\":[{") && result[0].contains("\"L1\"") && result[0].contains("\"material\":[]"));
        assertFalse(result[0], result[0].contains("\"L2\""));
    }
}
