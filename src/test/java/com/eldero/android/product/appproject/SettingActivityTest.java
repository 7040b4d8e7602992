/*
 * Covers the settings screen reached from the mine tab: cache size and clearing, the update check,
 * the contact and feedback links, logging out, and closing an account and re-enabling it from
 * login. UserFlow provides the logged-in user and the backend's user record. The helpers below
 * open settings, answer the latest alert dialog and type into fields. Every test runs on a very
 * tall 3000dp screen.
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserFlow;
import com.google.gson.JsonObject;
import com.mpaas.nebula.adapter.api.H5PageActivity;
import com.pelnetro.licence.DzzzApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SettingActivityTest {
    /**
     * Logs in with the given user fields through UserFlow.mine, taps the gear icon on the mine tab
     * and returns the activity that tap started.
     */
    private static Activity settings(String fields) {
        Activity main = UserFlow.mine(fields);
        main.findViewById(R.id.mine_top_setting_iv).performClick();
        return AppFlow.next(main);
    }

    /**
     * Clicks the given button of the latest dialog, then runs the looper for 1.5 s so the request
     * or finish it causes completes; the cast fails if that dialog is not a support AlertDialog.
     */
    private static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppFlow.run(1500);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void imageCacheSizeShownThenCleared() throws IOException {
        // Puts a 2048-byte file in the disk cache folder, so the shown size includes at least 2
        // KB.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.0"))) {
            out.write(new byte[2048]);
        }
        UserFlow.serverUser("{}");
        Activity settings = settings("{}");
        AppFlow.run(1000);
        TextView size = settings.findViewById(R.id.cache_size_tv);
        // Glide's disk cache folder: what the app's images left there plus this file.
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+\\.\\d\\dKB"));
        settings.findViewById(R.id.setting_clear_cache_rl).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppFlow.run(2000);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckContactAndLinks() {
        UserFlow.serverUser("{}");
        Activity settings = settings("{}");
        settings.findViewById(R.id.setting_update_rl).performClick();
        AppFlow.run(1000);
        // The expected toast is the has_no_new_version string after a check mark and a space.
        assertEquals("\u2714 " + settings.getString(R.string.has_no_new_version), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.setting_contact_us_tv).performClick();
        Activity contact = AppFlow.next(settings);
        contact.findViewById(R.id.call_one_btn).performClick();
        // The call button must start a dial intent for the contact number rather than place the
        // call.
        Intent dial = Shadows.shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000001", dial.getData().toString());
        // The feedback row is clicked on settings, which is still alive under the contact screen.
        settings.findViewById(R.id.setting_feedback_tv).performClick();
        assertEquals(H5PageActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheUserEverywhere() {
        UserFlow.serverUser("{}");
        Activity settings = settings("{}");
        settings.findViewById(R.id.logout_btn).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming logout must finish settings and clear the user in three places: UserFlow's
        // stored user, the userId preference (read back as an empty string) and the SDK's config
        // cache.
        assertTrue(settings.isFinishing());
        assertNull(UserFlow.stored());
        assertEquals("", SPUtils.getInstance().getString("userId"));
        assertNull(DzzzApplication.getSdkComponent().getConfigCache().getUserInfo());
    }

    @Test
    public void cancelAccountWithPasswordThenReEnableFromLogin() {
        JsonObject server = UserFlow.serverUser("{}");
        Activity main = UserFlow.mine("{}");
        main.findViewById(R.id.mine_top_setting_iv).performClick();
        Activity settings = AppFlow.next(main);
        settings.findViewById(R.id.setting_disable_user_tv).performClick();
        Activity disable = AppFlow.next(settings);
        // A wrong password must be refused with a toast and leave the account open.
        type(disable, R.id.password_et, "wrong-pass1");
        disable.findViewById(R.id.disable_btn).performClick();
        AppFlow.run(1500);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(disable, R.id.password_et, "Passw0rd");
        UserFlow.tapAgain(disable.findViewById(R.id.disable_btn));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(disable.isFinishing());
        // The record is the same object serverUser returned, so its disabled flag shows the
        // backend's side of the close.
        assertTrue(server.get("disabled").getAsBoolean());
        assertNull(UserFlow.stored());

        // Logging in by SMS code: the account is closed, sending the code offers to re-enable it.
        AppFlow.run(500);
        main.findViewById(R.id.item_login_tv).performClick();
        Activity login = AppFlow.next(main);
        login.findViewById(R.id.login_by_code_tv).performClick();
        AppFlow.run(300);
        type(login, R.id.login_phone_et, "13800000000");
        login.findViewById(R.id.login_send_code_btn).performClick();
        AppFlow.run(1500);
        // Sending a code for the closed account raises a dialog whose 去激活 button opens the
        // re-enable form.
        UserFlow.tapDialog("去激活");
        Activity enable = AppFlow.next(login);
        type(enable, R.id.realname_et, "张三");
        type(enable, R.id.idnumber_et, "410101199001011234");
        type(enable, R.id.phone_et, "13900000000");
        enable.findViewById(R.id.submit_btn).performClick();
        AppFlow.run(1500);
        // The form is checked against the account: a phone other than the account's 13800000000 is
        // refused, and the same form with that number then passes.
        assertEquals("身份信息与账号不符", ShadowToast.getTextOfLatestToast());
        type(enable, R.id.phone_et, "13800000000");
        UserFlow.tapAgain(enable.findViewById(R.id.submit_btn));
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(enable.isFinishing());
        // Re-enabling must clear the backend's disabled flag again.
        assertFalse(server.get("disabled").getAsBoolean());
    }
}
