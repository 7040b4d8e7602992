/*
 * Each public method passes the message to one private toast routine and differs only in duration;
 * all but showLong use the short one.
 */
package com.pelnetro.licence.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnetro.licence.DzzzApplication;

/**
 * Toasts on the main thread from any thread; empty messages are skipped.
 */
public final class ToastUtil {
    /**
     * Bound to the main looper, so posted work runs on the UI thread, which a toast needs, even
     * when the caller is a worker thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    private static void toast(final String msg, final int duration) {
        // Both checks run on the caller's thread before posting, and the context is fetched again
        // inside the posted task rather than captured.
        if (TextUtils.isEmpty(msg) || DzzzApplication.getContext() == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DzzzApplication.getContext(), msg, duration).show();
            }
        });
    }

    public static void show(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showError(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showWarning(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }
}
