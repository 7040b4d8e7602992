package com.eldero.android.product;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.eldero.android.complat.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.Predicate;

/** Test helper for the launcher and main screen: the app's start, the system's permission dialog, waits on real timers. */
public final class MainFlow {
    private MainFlow() {
    }

    /** Starts the launcher activity as Android does, against the stand-in backend. */
    public static Activity launch() {
        AppFlow.backend();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        return AppFlow.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** A returning user (consent given, guide seen): launch, skip the splash, the main screen. */
    public static Activity main() {
        SPUtils.getInstance().put("consentAgreement", true);
        SPUtils.getInstance("showGuide").put("show", false);
        Activity splash = launch();
        splash.findViewById(R.id.splash_round_pb).performClick();
        Activity main = AppFlow.next(splash);
        ViewGroup tabs = main.findViewById(R.id.main_tab_ll);
        AppFlow.until(() -> tabs == null || tabs.getChildCount() > 0, 10000);
        return main;
    }

    /** The user answers the system permission dialog that covered {@code activity}. */
    public static void answerPermission(Activity activity, String permission, boolean grant) {
        if (grant) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        AppFlow.run(300);
    }

    /** Runs the looper for up to {@code millis} of real time until {@code from} starts an activity. */
    public static Intent awaitNext(Activity from, long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            AppFlow.run(100);
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** The visible fragment in the main screen's content. */
    public static Fragment shownTab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.main_content_fl) {
                return f;
            }
        }
        return null;
    }

    /** The first view under {@code view}, in layout order, that {@code test} accepts. */
    public static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
