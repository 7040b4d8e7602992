/*
 * Drives the app's launch under Robolectric's native graphics as a first-run user would, then
 * reports what ends up on screen. AppFlow provides the backend, the activity start, the looper
 * runs and the text collection. MainFlow.answerPermission grants a requested permission and cycles
 * the activity through pause and resume. The loop answers dialogs, permission requests and a
 * paging guide, and follows each newly started activity. It stops only after five seconds pass
 * with no new screen; the texts of the last activity and of any showing dialog are then printed,
 * and its decor view is written as a PNG.
 */
package com.eldero.android.product;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), not a test: the test command leaves it out. Starts the stand-in backend,
 * builds the manifest's Application, starts the launcher activity as Android does, lets it run, then
 * prints the texts on screen and writes the screen to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppFlow.backend();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Fixes the secure device id before launch, so start-up code that reads ANDROID_ID gets a
        // value rather than nothing.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = AppFlow.start(launch);
        // A first-run user: agrees to what a dialog asks (and to the system's permission request), pages
        // to the end of a guide and taps it, and waits until no new screen comes for 5 s.
        for (long last = System.currentTimeMillis(); System.currentTimeMillis() - last < 5000; ) {
            AppFlow.run(500);
            Dialog asked = ShadowDialog.getLatestDialog();
            // Only a dialog with a positive button (button1) is answered; a showing dialog without
            // one is left alone and does not reset the five-second window.
            if (asked != null && asked.isShowing() && asked.findViewById(android.R.id.button1) != null) {
                System.out.println("Dialog:");
                for (String text : AppFlow.texts(asked.getWindow().getDecorView())) {
                    System.out.println("  text: " + text);
                }
                // Taps the positive button, so the user agrees to whatever the dialog asked.
                asked.findViewById(android.R.id.button1).performClick();
                AppFlow.run(300);
            }
            // Only the first permission of the last request is taken, so with several asked
            // together the others are not granted here; the grant check below keeps the same
            // request from being answered again on each pass.
            String permission = Shadows.shadowOf(activity).getLastRequestedPermission() == null ? null
                    : Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
            if (permission != null && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                MainFlow.answerPermission(activity, permission, true);
            }
            // The first child of the content frame is the activity's own root view; a ViewPager
            // there is taken to be the guide.
            View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (content instanceof ViewPager) {
                ViewPager pager = (ViewPager) content;
                // Jumps without animation to the last page, e.g. item 3 of 4, then clicks every
                // attached page that has a click listener, which is how the last page's tap is
                // reached.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                AppFlow.run(300);
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).hasOnClickListeners()) {
                        pager.getChildAt(i).performClick();
                    }
                }
            }
            // getNextStartedActivity takes the recorded intent off the shadow's list, so each
            // started screen is followed once, and following it resets the five-second window.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as implicit ones, are not followed.
            if (next != null && next.getComponent() != null) {
                activity = AppFlow.start(next);
                last = System.currentTimeMillis();
            }
        }
        // The screen reported is whichever activity the loop followed last.
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppFlow.texts(root)) {
            System.out.println("  text: " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            for (String text : AppFlow.texts(dialog.getWindow().getDecorView())) {
                System.out.println("  text: " + text);
            }
        }
        // A view that was never laid out has width or height 0, and createBitmap rejects a zero
        // size, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder comes from the screenshot.dir system property, defaulting to target relative
        // to the working directory.
        File out = new File(System.getProperty("screenshot.dir", "target"), "app-start.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
