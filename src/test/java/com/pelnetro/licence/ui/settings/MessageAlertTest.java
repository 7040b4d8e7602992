/*
 * Exercises the reminder settings screen for two cached users against the stub backend's notices,
 * which are keyed by user id. The first user already has settings. The test waits for them to
 * show, picks another lead time in the dialog, toggles SMS and saves, then reads the stored record
 * back. The second user has none: both day fields start at the no-reminder label, and saving keeps
 * a day count of 0 with SMS on.
 */
package com.pelnetro.licence.ui.settings;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldero.android.product.AppFlow;
import com.google.gson.JsonObject;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.LicenceWalletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.StubBackend;

/** Reminder settings: the user's saved lead days and notices are shown, changed in the bottom list and saved. */
@RunWith(RobolectricTestRunner.class)
public class MessageAlertTest {
    @Test
    public void savedSettingsShownChangedAndStored() {
        StubBackend backend = AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        MessageAlertActivity.start(app);
        Activity alert = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        TextView expired = alert.findViewById(R.id.tv_expiredDay);
        // Waiting for the saved 15-day value shows loading has finished before the labels are
        // compared.
        until(() -> "提前15天".equals(expired.getText().toString()));
        // The expired-day row's parent holds all these labels in this order, the save button's
        // text included.
        assertEquals(java.util.Arrays.asList("证照到期提醒", "提前15天", "证照失效提醒", "年检到期提醒", "不提醒", "短信提醒", "保存"),
                AppFlow.texts((android.view.View) alert.findViewById(R.id.expiredDay).getParent()));

        AppFlow.touch(alert.findViewById(R.id.expiredDay));
        Dialog days = ShadowDialog.getLatestDialog();
        RecyclerView list = days.findViewById(R.id.contentRecy);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Child 2 of the dialog list is the 30-day entry, and the screen shows it at once.
        list.getChildAt(2).performClick();
        assertEquals("提前30天", expired.getText().toString());
        // Toggling the switch turns SMS on for this user, which is stored as 1.
        AppFlow.touch(alert.findViewById(R.id.sw_isSmsNotice));
        alert.findViewById(R.id.btn_save).performClick();
        until(alert::isFinishing);
        JsonObject saved = backend.state().getAsJsonObject("licence").getAsJsonObject("notices").getAsJsonObject("sdk1");
        assertEquals(30, saved.get("expiredDay").getAsInt());
        assertEquals("1", saved.get("isSmsNotice").getAsString());
        // Untouched by the test, this must still be 1 after saving.
        assertEquals("1", saved.get("isInvalidNotice").getAsString());
    }

    @Test
    public void aUserWhoSavedNothingStartsWithoutRemindersAndKeepsWhatItSaves() {
        StubBackend backend = AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk5", "410101199505055555");
        MessageAlertActivity.start(app);
        Activity alert = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // Here there is no value to wait for, so a fixed second of loading time is given instead.
        AppFlow.run(1000);
        assertEquals(java.util.Arrays.asList("不提醒", "不提醒"), java.util.Arrays.asList(((TextView) alert.findViewById(R.id.tv_expiredDay)).getText().toString(),
                ((TextView) alert.findViewById(R.id.tv_annualInspectionDay)).getText().toString()));
        alert.findViewById(R.id.sw_isSmsNotice).performClick();
        alert.findViewById(R.id.btn_save).performClick();
        until(alert::isFinishing);
        JsonObject saved = backend.state().getAsJsonObject("licence").getAsJsonObject("notices").getAsJsonObject("sdk5");
        assertEquals("1", saved.get("isSmsNotice").getAsString());
        // With nothing saved before, the day count is stored as 0, matching the no-reminder label.
        assertEquals(0, saved.get("expiredDay").getAsInt());
    }
}
