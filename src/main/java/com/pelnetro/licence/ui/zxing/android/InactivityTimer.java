/*
 * Keeps one delayed finish() posted on the main looper. onActivity() and onResume() restart the
 * full 300,000 ms (5 × 60 × 1000) wait, while onPause() and shutdown() cancel it.
 */
package com.pelnetro.licence.ui.zxing.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scanner after five minutes without a scan while it is in front. */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(final Activity activity) {
        // The same Runnable is stored and reused so that removeCallbacks matches the one that was
        // posted.
        finish = activity::finish;
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finish);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
