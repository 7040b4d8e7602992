/*
 * Tests how the window screen takes in a user's own materials, choosing its inputs from the stub
 * backend's materials data rather than fixed names. The first test takes the user's first material
 * in state 2 and works out which picker tab holds its type. It picks that material for the window
 * screen's second matching row and checks the window is authorised with WL1 and that material. The
 * second test finds the user's material in state 3, taps its retry label, and waits for the state
 * and the label to change.
 */
package com.pelnetro.licence.ui.windowauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.AppFlow;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A window collects one of the user's own materials: picked on the material screen, it is authorised with the matched licence. */
@RunWith(RobolectricTestRunner.class)
public class WindowMaterialTest {
    @Test
    public void aPickedSignedMaterialIsAuthorisedWithTheMatchedLicence() {
        JsonObject signed = null;
        for (JsonElement e : AppFlow.backend().state().getAsJsonObject("licence").getAsJsonObject("materials").getAsJsonArray("items")) {
            // The signed == null check keeps the first match, not the last. A user with no such
            // material leaves signed null, and the next line throws.
            if (signed == null && "sdk2".equals(e.getAsJsonObject().get("userId").getAsString()) && "2".equals(e.getAsJsonObject().get("state").getAsString())) {
                signed = e.getAsJsonObject();
            }
        }
        String name = signed.get("materialName").getAsString();
        // the tab of the material's type
        int tab = 0;
        JsonArray types = AppFlow.backend().state().getAsJsonObject("licence").getAsJsonObject("materials").getAsJsonArray("types");
        // The test takes the picker's tab order to be the order of the types array. For example, a
        // type found at index 1 means tab 1. A type not in the array runs the index past its end.
        while (!types.get(tab).getAsJsonObject().get("materialTypeValue").equals(signed.get("materialType"))) {
            tab++;
        }
        JsonObject window = WindowSupplementTest.window("LWA4:W03:6c1e");
        Activity auth = WindowSupplementTest.open("sdk2", "410101198808082222", "LWA4:W03:6c1e");
        // Child 1 of the matching list is the entry the material is added to; its add button opens
        // the picker.
        View wanted = ((ViewGroup) auth.findViewById(R.id.mMatching)).getChildAt(1);
        AppFlow.tap(wanted.findViewById(R.id.addLisece));
        AppCompatActivity select = (AppCompatActivity) AppFlow.next(auth);
        assertTrue(select instanceof WindowSelectMaterialListActivity);
        // Copied to an effectively final local, because the lambda can't capture tab, which the
        // loop changes.
        int t = tab;
        AppFlow.until(() -> WindowSupplementTest.row(select, t, name) != null, 5000);
        AppFlow.tap(WindowSupplementTest.row(select, t, name).findViewById(R.id.selectState));
        AppFlow.tap(select.findViewById(R.id.titleLayout).findViewById(R.id.rightBtn));
        assertTrue(select.isFinishing());
        // Once the picker finishes, the chosen material's name must appear on that entry.
        AppFlow.until(() -> AppFlow.texts(wanted).contains(name), 5000);
        AppFlow.tap(auth.findViewById(R.id.sure));
        AppFlow.until(auth::isFinishing, 5000);
        // The window receives the matched licence id first and the material id second.
        assertEquals("[\"WL1\",\"" + signed.get("materialId").getAsString() + "\"]", window.get("authorised").toString());
    }

    @Test
    public void aFailedSignatureIsSignedAgainAndItsStateFollowed() {
        JsonObject failed = null;
        for (JsonElement e : AppFlow.backend().state().getAsJsonObject("licence").getAsJsonObject("materials").getAsJsonArray("items")) {
            // There is no null check here, so the last match wins.
            if ("收入证明".equals(e.getAsJsonObject().get("materialName").getAsString()) && "sdk2".equals(e.getAsJsonObject().get("userId").getAsString())) {
                failed = e.getAsJsonObject();
            }
        }
        // A stored state of 3 is shown on screen with the retry label checked below.
        assertEquals("3", failed.get("state").getAsString());
        Activity auth = WindowSupplementTest.open("sdk2", "410101198808082222", "LWA4:W04:0b7f");
        ViewGroup content = ((ViewGroup) auth.findViewById(R.id.mMatching)).getChildAt(1).findViewById(R.id.content);
        TextView label = ((ViewGroup) content.getChildAt(0)).findViewById(R.id.department);
        assertEquals("签章失败，点击重试", label.getText().toString());
        AppFlow.tap(label);
        // Copied to a final local for the lambda, because failed is reassigned in the loop.
        JsonObject material = failed;
        // Tapping the label sends the material back to state 1 in the backend.
        AppFlow.until(() -> "1".equals(material.get("state").getAsString()), 5000);
        // the screen polls the signing state every 5 s
        AppFlow.until(() -> "未签章".equals(label.getText().toString()), 10000);
        assertEquals("未签章", label.getText().toString());
    }
}
