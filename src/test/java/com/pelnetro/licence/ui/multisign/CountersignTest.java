/*
 * Covers countersigning against the stub backend. MultiSignActivity is opened on a signing URL
 * whose fileId names the file. Signers are added or edited on a separate screen that returns to
 * it, and pressing sure stores the signer list under materials.signings. The first test also
 * checks phone validation and the hand-off to MaterialSignerActivity with the same URL. The second
 * checks that an edit goes to the tapped signer, not to the first one of that name. The third
 * opens pending files from MyAgentActivity.
 */
package com.pelnetro.licence.ui.multisign;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.eldero.android.product.AppFlow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.LicenceWalletTest;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.StubBackend;

/** Countersigning: signers added on their own screen, the list saved for the file, then the initiator signs. */
@RunWith(RobolectricTestRunner.class)
public class CountersignTest {
    private StubBackend backend;
    private Activity app;

    @Before
    public void signedIn() {
        backend = AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
    }

    @Test
    public void addedSignersAreSavedAndTheInitiatorGoesOnToSign() {
        // The fileId in this URL is what the saved signing record must carry.
        String url = "https://gateway.example/putian/sign?fileId=M2&finish_callback_type=android";
        MultiSignActivity.start(app, url);
        Activity multi = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(java.util.Arrays.asList("添加会签人"), AppFlow.texts(multi.findViewById(R.id.addView)));
        AppFlow.touch(multi.findViewById(R.id.addView));
        Activity add = AppFlow.next(multi);
        ((EditText) add.findViewById(R.id.name)).setText("李四");
        ((EditText) add.findViewById(R.id.phoneNum)).setText("1380000000");
        // A ten-digit phone number is refused, so the add screen stays open.
        add.findViewById(R.id.sure).performClick();
        assertTrue(!add.isFinishing());
        // As in SelectForHostTest, time passes before the same button is clicked again.
        AppFlow.run(100);
        ((EditText) add.findViewById(R.id.phoneNum)).setText("13800000000");
        // With eleven digits the signer is accepted, and the add screen finishes.
        add.findViewById(R.id.sure).performClick();
        assertTrue(add.isFinishing());
        AppFlow.run(200);
        assertTrue(AppFlow.texts(multi.findViewById(R.id.mianView)).contains("姓名：李四"));

        assertEquals("发起人签署", ((android.widget.CheckBox) multi.findViewById(R.id.checkbox)).getText().toString());
        // Ticking the initiator box makes the saved record's signMyself true.
        AppFlow.touch(multi.findViewById(R.id.checkbox));
        multi.findViewById(R.id.sure).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof com.pelnetro.licence.ui.dialog.DzzzDialog);
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("前往签名"));
        // Going on from the dialog finishes the multi-sign screen and starts the signer with the
        // original URL.
        ShadowDialog.getLatestDialog().findViewById(R.id.nextBtn).performClick();
        assertTrue(multi.isFinishing());
        Intent signer = Shadows.shadowOf(multi).getNextStartedActivity();
        assertEquals(MaterialSignerActivity.class.getName(), signer.getComponent().getClassName());
        assertEquals(url, signer.getStringExtra("docSignUrl"));
        JsonArray signings = backend.state().getAsJsonObject("licence").getAsJsonObject("materials").getAsJsonArray("signings");
        // The newest signing record is the last element, so records left by earlier tests don't
        // matter.
        JsonObject saved = signings.get(signings.size() - 1).getAsJsonObject();
        assertEquals("M2", saved.get("fileId").getAsString());
        assertTrue(saved.get("signMyself").getAsBoolean());
        assertEquals("13800000000", saved.getAsJsonArray("signers").get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void editingTheSecondOfTwoSignersOfOneNameChangesThatSigner() {
        MultiSignActivity.start(app, "https://gateway.example/putian/sign?fileId=M2&finish_callback_type=android");
        Activity multi = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // Two signers with the same name but different phones are added, in this order.
        for (String phone : new String[] {"13800000000", "13900000000"}) {
            AppFlow.touch(multi.findViewById(R.id.addView));
            Activity add = AppFlow.next(multi);
            ((EditText) add.findViewById(R.id.name)).setText("李四");
            ((EditText) add.findViewById(R.id.phoneNum)).setText(phone);
            add.findViewById(R.id.sure).performClick();
            AppFlow.run(200);
        }
        // Child 1 is the second signer. Its edit must replace only the second phone and keep the
        // first one.
        AppFlow.touch(((android.view.ViewGroup) multi.findViewById(R.id.mianView)).getChildAt(1));
        Activity edit = AppFlow.next(multi);
        ((EditText) edit.findViewById(R.id.phoneNum)).setText("13700000000");
        edit.findViewById(R.id.sure).performClick();
        AppFlow.run(200);
        // Sure saves the list; this test only waits for the dialog and does not go on to sign.
        multi.findViewById(R.id.sure).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof com.pelnetro.licence.ui.dialog.DzzzDialog);
        JsonArray signings = backend.state().getAsJsonObject("licence").getAsJsonObject("materials").getAsJsonArray("signings");
        JsonArray signers = signings.get(signings.size() - 1).getAsJsonObject().getAsJsonArray("signers");
        assertEquals("13800000000", signers.get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals("13700000000", signers.get(1).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void myPendingMaterialsOpenTheSignerDirectlyOrThroughTheirDetail() {
        MyAgentActivity.start(app, "我的待签");
        Activity mine = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        android.support.v7.widget.RecyclerView list = mine.findViewById(R.id.recycler_view);
        until(() -> AppFlow.texts(list).containsAll(java.util.Arrays.asList("授权委托书", "房屋买卖合同")));
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // This file's row starts the signer at once, with fileId P1 in its URL.
        row(list, "授权委托书").performClick();
        until(() -> Shadows.shadowOf(mine).peekNextStartedActivity() != null);
        assertTrue(Shadows.shadowOf(mine).getNextStartedActivity().getStringExtra("docSignUrl").startsWith("https://gateway.example/putian/sign?fileId=P1&"));

        // This file opens a detail screen first; submitting there finishes it and starts the
        // signer for P2.
        row(list, "房屋买卖合同").performClick();
        Activity detail = AppFlow.next(mine);
        detail.findViewById(R.id.submit).performClick();
        until(detail::isFinishing);
        assertTrue(Shadows.shadowOf(detail).getNextStartedActivity().getStringExtra("docSignUrl").contains("fileId=P2&"));
    }

    /**
     * Scans children from index 0 with no upper bound, so the name must be on a laid-out child. It
     * returns that row's listItem view, which is the part that takes the click.
     */
    private static android.view.View row(android.view.ViewGroup list, String name) {
        for (int i = 0; ; i++) {
            if (AppFlow.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i).findViewById(R.id.listItem);
            }
        }
    }
}
