/*
 * Covers the phone side of logging in on a PC. A QR payload carrying a randomToken and a type is
 * given to MPScan, MainActivity.scan reads it, and the app writes its outcome into a PC session
 * held in the backend state. session() puts a waiting session there and returns the same
 * JsonObject, so the assertions read whatever the app wrote into it. UserFlow.serverUser and
 * session() run before UserFlow.mine starts the app. In three tests the scan is made with a user
 * signed in. The fourth test removes the stored user first.
 */
package com.eldero.android.product.appproject.pclogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.user.UserFlow;
import com.eldero.android.product.component.user.activity.LoginActivity;
import com.eldero.android.product.utils.DbUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PcLoginTest {
    /**
     * Adds a session under portal, profile, pcSessions with status waiting; a second call with the
     * same token replaces the earlier session, because JsonObject.add overwrites the member.
     */
    private static JsonObject session(String randomToken) {
        JsonObject s = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("profile").getAsJsonObject("pcSessions");
        // JsonParser.parse reads leniently, which is why the single-quoted literal parses.
        s.add(randomToken, new com.google.gson.JsonParser().parse("{status:'waiting'}"));
        return s.getAsJsonObject(randomToken);
    }

    private static void scan(Activity main, String randomToken, String type) {
        // The token and the type are pasted into the JSON unescaped, so they must hold no quote or
        // backslash.
        MPScan.presentCode("{\"randomToken\":\"" + randomToken + "\",\"type\":\"" + type + "\"}");
        ((MainActivity) main).scan();
        AppFlow.run(1500);
    }

    @Test
    public void scannedPcLoginConfirmedOnThePhone() {
        UserFlow.serverUser("{}");
        JsonObject session = session("PC-A");
        Activity main = UserFlow.mine("{}");
        // scan_login opens an authorization screen, whose login_btn confirms the PC login.
        scan(main, "PC-A", "scan_login");
        Activity authorized = AppFlow.next(main);
        authorized.findViewById(R.id.login_btn).performClick();
        AppFlow.run(1500);
        assertTrue(authorized.isFinishing());
        assertEquals("authorized", session.get("status").getAsString());
        // Besides the status, the session records a category and the id of the user who confirmed
        // it.
        assertEquals("13", session.get("category").getAsString());
        assertEquals("10001", session.get("userId").getAsString());
    }

    @Test
    public void pcFaceCheckReportsTheFaceServiceAnswer() {
        UserFlow.serverUser("{}");
        JsonObject session = session("PC-F");
        Activity main = UserFlow.mine("{}");
        scan(main, "PC-F", "face_verify");
        // A second wait, for the face check that runs after the scan.
        AppFlow.run(1500);
        // The face service stand-in does not verify the face: the PC is told so.
        assertEquals("faceFailed", session.get("status").getAsString());
    }

    @Test
    public void notSignedInLogsInFromPcThenConfirms() {
        UserFlow.serverUser("{}");
        JsonObject session = session("PC-L");
        Activity main = UserFlow.mine("{}");
        // Deleting the stored user after the app has started makes the scan find nobody signed in,
        // so it must route to LoginActivity first.
        DbUtils.getInstance().user().deleteAll();
        scan(main, "PC-L", "scan_login");
        Activity login = AppFlow.next(main);
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.login_name_et)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("Passw0rd");
        login.findViewById(R.id.login_name_submit_btn).performClick();
        AppFlow.run(3000);
        // After the login the flow goes on to the authorization screen, which is taken as the next
        // start from main.
        Activity authorized = AppFlow.next(main);
        authorized.findViewById(R.id.login_btn).performClick();
        AppFlow.run(1500);
        assertEquals("authorized", session.get("status").getAsString());
    }

    @Test
    public void pcFaceCheckWithAnEndedSessionAsksForALogin() {
        UserFlow.serverUser("{}");
        session("PC-E");
        Activity main = UserFlow.mine("{}");
        // The server has ended the stored session since the last start.
        AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("h5").getAsJsonArray("tokens").remove(new com.google.gson.JsonPrimitive(UserFlow.TOKEN));
        scan(main, "PC-E", "face_verify");
        assertTrue(AppFlow.next(main) instanceof LoginActivity);
    }
}
