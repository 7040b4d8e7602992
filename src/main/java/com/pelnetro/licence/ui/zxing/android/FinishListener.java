/*
 * Finishes the activity whether the dialog is cancelled or any of its buttons is pressed; the
 * which argument is never read.
 */
package com.pelnetro.licence.ui.zxing.android;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the scanner when its error dialog is confirmed or cancelled. */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;

    public FinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
