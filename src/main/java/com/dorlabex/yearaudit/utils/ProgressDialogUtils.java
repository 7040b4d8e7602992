/*
 * Keeps one shared ProgressDialog in a static field. A call to show with the same activity reuses
 * the dialog and only updates its message; a different activity replaces it. dismiss closes the
 * dialog and clears the field, so the next show builds a fresh one.
 */
package com.dorlabex.yearaudit.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogUtils {
    private static ProgressDialog mDialog;

    public static void dismiss() {
        if (mDialog != null) {
            // Each pass waits half a second before dismissing and repeats until isShowing reports
            // false. A visible dialog therefore blocks the calling thread for at least 500 ms.
            while (mDialog.isShowing()) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
    public static void show(Activity activity, String content) {
        // A dialog is reused only for the activity it was built with. Only its message
        // changes here.
        if (mDialog != null && mDialog.getOwnerActivity() != activity) {
            // A destroyed owner's window is gone already; dismissing it would throw.
            if (mDialog.isShowing() && !mDialog.getOwnerActivity().isDestroyed()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        if (mDialog != null) {
            mDialog.setMessage(content);
            // Showing over a finishing activity is skipped, but the dialog stays stored with its
            // new message.
            if (!activity.isFinishing()) {
                mDialog.show();
                // Only the reuse path sets these flags; a freshly built dialog keeps the
                // ProgressDialog defaults.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setCancelable(true);
            }
        } else {
            mDialog = new ProgressDialog(activity);
            mDialog.setOwnerActivity(activity);
            mDialog.setMessage(content);
            if (!activity.isFinishing()) {
                mDialog.show();
            }
        }
    }
}
