/*
 * Turns dp into whole pixels: for example, 16 dp at density 2.75 gives Math.round(44.0), which is
 * 44.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.content.Context;

public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
