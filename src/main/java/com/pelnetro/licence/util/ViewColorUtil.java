/*
 * Recolours a Switch by wrapping its thumb and track drawables for tinting and giving each one a
 * colour list for the checked and unchecked states.
 */
package com.pelnetro.licence.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.Switch;

public final class ViewColorUtil {
    private ViewColorUtil() {
    }

    /** Thumb in the colour when on, grey when off; the track follows at half strength. */
    public static void setSwitchColor(Switch view, int color) {
        // A ColorStateList uses the first state set that matches, so the checked entry must come
        // before the empty set, which matches every other state.
        int[][] states = {{android.R.attr.state_checked}, {}};
        ColorStateList thumb = new ColorStateList(states, new int[]{color, Color.LTGRAY});
        // The track keeps the colour's RGB and forces alpha to 0x80: 0xFF3366CC becomes
        // 0x803366CC.
        ColorStateList track = new ColorStateList(states, new int[]{(color & 0x00FFFFFF) | 0x80000000, Color.GRAY});
        if (view.getThumbDrawable() != null) {
            // DrawableCompat.wrap makes tinting work on older platform versions. The wrapped
            // drawable is set back on the switch so the tint applies to what it actually draws.
            view.setThumbDrawable(DrawableCompat.wrap(view.getThumbDrawable()));
            DrawableCompat.setTintList(view.getThumbDrawable(), thumb);
        }
        if (view.getTrackDrawable() != null) {
            view.setTrackDrawable(DrawableCompat.wrap(view.getTrackDrawable()));
            DrawableCompat.setTintList(view.getTrackDrawable(), track);
        }
    }
}
