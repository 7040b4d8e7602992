/*
 * Covers the splash screen across launches. On a first launch a consent dialog appears with a
 * clickable privacy link; accepting stores consentAgreement and asks for storage, and the
 * countdown and splash picture follow. Declining finishes the screen, starts nothing and leaves
 * consent unset, so the dialog returns. A later launch with consent and showGuide's show already
 * false skips the dialog, caches the picture on disk and goes to MainActivity when the countdown
 * ends. h5Url reads the next activity started from the application and returns its URL extra.
 */
package com.eldero.android.product.component.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void firstRunAsksConsentThenCountsDownShowsThePictureAndSkips() {
        Activity splash = MainFlow.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_jump_group).getVisibility());
        // Finds the dialog's TextView whose text is Spanned and carries at least one
        // ClickableSpan. The 1000 only bounds the span search.
        TextView text = (TextView) MainFlow.find(dialog.getWindow().getDecorView(), v -> v instanceof TextView
                && ((TextView) v).getText() instanceof Spanned && ((Spanned) ((TextView) v).getText()).getSpans(0, 1000, ClickableSpan.class).length > 0);
        ClickableSpan[] link = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Chars 108 to 116 are the eight characters of the bracketed policy title, which pins
        // where the link sits in the message.
        assertEquals("《用户隐私政策》", text.getText().subSequence(108, 116).toString());
        // Clicking the first clickable span must start the H5 container with the policy URL.
        link[0].onClick(text);
        assertEquals("https://portal.example/ys.html", h5Url());

        // android.R.id.button1 is the dialog's positive button and button2 its negative one.
        dialog.findViewById(android.R.id.button1).performClick();
        AppFlow.run(100);
        assertTrue(SPUtils.getInstance().getBoolean("consentAgreement", false));
        // Denying storage does not stop the flow: a toast warns, and the countdown group still
        // appears.
        MainFlow.answerPermission(splash, Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        assertEquals("禁止权限可能会影响到某些功能使用", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_jump_group).getVisibility());
        AppFlow.run(1000);
        // One second later the picture group is shown.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_bg_group).getVisibility());

        // The picture's tap opens its activity page URL in the H5 container.
        splash.findViewById(R.id.splash_bg_iv).performClick();
        assertEquals("https://portal.example/activity/spring.html", h5Url());
        // showGuide is left unset here, unlike in the later-run test, and this tap leads to
        // HelpGuideActivity and finishes the splash.
        splash.findViewById(R.id.splash_round_pb).performClick();
        assertEquals(HelpGuideActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineLeavesAndAsksAgainNextTime() {
        Activity splash = MainFlow.launch();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        AppFlow.run(100);
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("consentAgreement", false));
        // Declining starts no activity at all.
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        MainFlow.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterRunCountsDownAtOnceShowsTheCachedPictureAndGoesOnAtTheEnd() {
        // Both flags are preset, so neither the consent dialog nor the guide is expected.
        SPUtils.getInstance().put("consentAgreement", true);
        SPUtils.getInstance("showGuide").put("show", false);
        Activity first = MainFlow.launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, first.findViewById(R.id.splash_jump_group).getVisibility());
        AppFlow.run(1000);
        // getLocalPic gives the cached picture's path, which must be a file after the first
        // second.
        File cached = new File(new SplashModel().getLocalPic());
        assertTrue(cached.isFile());
        // The check waits up to 8000 ms for the next start, and null means the countdown never
        // ended.
        Intent next = MainFlow.awaitNext(first, 8000);
        assertNotNull("the countdown ends", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity later = MainFlow.launch();
        // The second launch shows the picture group at once, and the cached path stays the same.
        assertEquals(View.VISIBLE, later.findViewById(R.id.splash_bg_group).getVisibility());
        assertEquals(cached.getPath(), new SplashModel().getLocalPic());
    }

    private static String h5Url() {
        // Reading from the application shadow sees starts made from any context. The target class
        // is asserted before the URL extra is returned.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5PageActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(H5PageActivity.URL);
    }
}
