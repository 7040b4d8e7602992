/*
 * Drives the window-authorisation screen against the stub backend for a window that needs two
 * materials. open caches a signed-in user with a phone number, starts the screen for a scanned
 * code and waits until both material rows exist. supplementFor taps the second row's pick button
 * and starts the supplement screen. row finds a row by its text in one of that screen's tabs.
 * Tests then read the backend's window record, fetched with window, to see what was authorised and
 * for whom; started keeps the supplement screen so the @After step can destroy it.
 */
package com.pelnetro.licence.ui.windowauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.AppFlow;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.license.WindowAuthLincenseListFragment;
import com.pelnetro.licence.ui.license.WindowSupplementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A window asks for a licence the holder's matches lack: the supplement screen adds it and it is authorised with the matched ones. */
@RunWith(RobolectricTestRunner.class)
public class WindowSupplementTest {
    /**
     * Walks licence.scanning.windowAuths in the backend state and returns the first entry whose
     * qrContent equals code, or null if none does. Gson hands back the nested object itself, so a
     * record fetched before the test acts still shows fields the backend writes later, such as
     * authorised and userId.
     */
    static JsonObject window(String code) {
        for (JsonElement e : AppFlow.backend().state().getAsJsonObject("licence").getAsJsonObject("scanning").getAsJsonArray("windowAuths")) {
            if (e.getAsJsonObject().get("qrContent").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The window screen for a scanned window code, once it lists the window's two materials. */
    static Activity open(String userId, String idCard, String code) {
        AppFlow.backend();
        // A bare host activity launches the window screen; Robolectric only records that intent,
        // and AppFlow.start later turns it into a running screen.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser(userId, idCard);
        CachConfigDataUtil cache = DzzzApplication.getSdkComponent().getConfigCache();
        User user = cache.getUser();
        // The phone number is set on the user object and then saved with setUser, so later reads
        // of the cache include it.
        user.phone = "13800000000";
        cache.setUser(user);
        WindowAuthActivity.start(app, code);
        Activity auth = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // The wait ends when mMatching holds two rows or the 5000 limit runs out; the assertion
        // after it makes a timed-out wait fail the test.
        AppFlow.until(() -> ((ViewGroup) auth.findViewById(R.id.mMatching)).getChildCount() == 2, 5000);
        assertEquals(2, ((ViewGroup) auth.findViewById(R.id.mMatching)).getChildCount());
        return auth;
    }

    /** The row showing {@code text} in tab {@code tab} of {@code screen}, laid out so it can be tapped. */
    static View row(AppCompatActivity screen, int tab, String text) {
        // Each fragment the manager lists counts as one tab, in list order. An index past the end
        // gives null, so callers can poll through until before the tabs exist.
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        if (tabs.size() <= tab) {
            return null;
        }
        RecyclerView list = tabs.get(tab).getView().findViewById(R.id.recycler_view);
        // Measuring and laying out into a fixed 480 by 2400 box makes the list create its child
        // rows so they can be tapped. Only rows that fit in that height become children, so a row
        // further down is not found.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2400);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppFlow.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Stays null in tests that never open the supplement screen; destroyed checks for that.
     */
    private ActivityController<WindowSupplementActivity> started;

    /** Taps the pick button of the window's second material and starts the supplement screen it asks for. */
    private WindowSupplementActivity supplementFor(Activity auth) {
        // Child 1 of mMatching is the second material. The intent its addLisece button starts is
        // built into a WindowSupplementActivity that goes through its full setup lifecycle.
        AppFlow.tap(((ViewGroup) auth.findViewById(R.id.mMatching)).getChildAt(1).findViewById(R.id.addLisece));
        started = Robolectric.buildActivity(WindowSupplementActivity.class, Shadows.shadowOf(auth).getNextStartedActivity()).setup();
        return started.get();
    }

    /** The system destroys the finished screen (and its tabs' presenters leave the event bus). */
    @After
    public void destroyed() {
        if (started != null) {
            started.destroy();
        }
    }

    /**
     * The 结婚证 row in tab 0 is ticked and confirmed with rightBtn. That finishes the supplement
     * screen, and 结婚证 then shows in the second material row. Tapping sure closes the window
     * screen, and the backend records ["WL1","WL2"] for user sdk2.
     */
    @Test
    public void aSupplementedLicenceIsAuthorisedWithTheMatchedOnes() {
        JsonObject window = window("LWA4:W02:3a9d");
        Activity auth = open("sdk2", "410101198808082222", "LWA4:W02:3a9d");
        View wanted = ((ViewGroup) auth.findViewById(R.id.mMatching)).getChildAt(1);
        WindowSupplementActivity supplement = supplementFor(auth);
        AppFlow.until(() -> row(supplement, 0, "结婚证") != null, 5000);
        View tick = row(supplement, 0, "结婚证").findViewById(R.id.check);
        assertTrue(tick.isEnabled());
        AppFlow.tap(tick);
        AppFlow.tap(supplement.findViewById(R.id.rightBtn));
        assertTrue(supplement.isFinishing());
        AppFlow.until(() -> AppFlow.texts(wanted).contains("结婚证"), 5000);
        AppFlow.tap(auth.findViewById(R.id.sure));
        AppFlow.until(auth::isFinishing, 5000);
        assertEquals("[\"WL1\",\"WL2\"]", window.get("authorised").toString());
        assertEquals("sdk2", window.get("userId").getAsString());
    }

    /**
     * The loop keeps the last FooterView child of tab 0's list. Tapping it opens
     * WindowPastDueActivity, which lists 机动车驾驶证 but not the 结婚证 shown in the tab.
     */
    @Test
    public void theFooterOfATabListsTheHoldersPastDueLicences() {
        Activity auth = open("sdk2", "410101198808082222", "LWA4:W02:3a9d");
        WindowSupplementActivity supplement = supplementFor(auth);
        AppFlow.until(() -> row(supplement, 0, "结婚证") != null, 5000);
        Fragment tab = supplement.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        View footer = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            footer = list.getChildAt(i) instanceof WindowAuthLincenseListFragment.FooterView ? list.getChildAt(i) : footer;
        }
        AppFlow.tap(footer);
        Activity pastDue = AppFlow.next(supplement);
        assertTrue(pastDue instanceof WindowPastDueActivity);
        AppFlow.until(() -> AppFlow.texts(pastDue.getWindow().getDecorView()).contains("机动车驾驶证"), 5000);
        assertFalse(AppFlow.texts(pastDue.getWindow().getDecorView()).contains("结婚证"));
    }

    /**
     * With the second material still empty, sure shows a dialog with the windoPut text instead of
     * finishing. Only its btnOk lets the screen finish, and then only WL1 is authorised.
     */
    @Test
    public void aMaterialLeftWithoutLicenceIsSubmittedOnlyAfterConfirming() {
        JsonObject window = window("LWA4:W02:3a9d");
        Activity auth = open("sdk2", "410101198808082222", "LWA4:W02:3a9d");
        AppFlow.tap(auth.findViewById(R.id.sure));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(ask.getWindow().getDecorView()).contains(auth.getString(R.string.windoPut)));
        assertFalse(auth.isFinishing());
        AppFlow.tap(ask.findViewById(R.id.btnOk));
        AppFlow.until(auth::isFinishing, 5000);
        assertEquals("[\"WL1\"]", window.get("authorised").toString());
    }
}
