/*
 * Tints the status bar only on Lollipop and later, where Window.setStatusBarColor exists; older
 * versions are left untouched.
 */
package com.pelnetro.licence.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Colours the status bar; alpha (0-255) darkens the colour by that much. */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // alpha 0 keeps the colour and 255 gives black. For 0xFF3366CC with alpha 51, f is 0.8 and
        // the result is r 40, g 81, b 163. The colour's own alpha is ignored and the result is
        // always opaque.
        float f = 1 - alpha / 255f;
        int shaded = Color.argb(255, (int) (Color.red(color) * f), (int) (Color.green(color) * f), (int) (Color.blue(color) * f));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(shaded);
    }
}
