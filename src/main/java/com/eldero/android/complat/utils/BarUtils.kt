/*
 * Adjusts an activity's status bar: reads its height from system resources, lets content draw
 * under a transparent bar, sets its color, and switches light or dark icons, with API checks
 * choosing flags that each Android version supports.
 */
package com.eldero.android.complat.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

import com.eldero.android.complat.FBase

object BarUtils {

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = FBase.getBaseApp().resources
        // Looks up the platform dimen by name; a missing id (0) makes the reported height 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /**
     * Lays the content out under a transparent status bar; with [fullScreen] the bar is hidden too.
     */
    @JvmStatic
    fun hideStatusBar(activity: Activity, fullScreen: Boolean) {
        val window = activity.window
        if (fullScreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the translucent flag is cleared and the bar is painted transparent
            // instead, and statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            // OR keeps flags already set; LAYOUT_FULLSCREEN lets content draw behind the bar and
            // LAYOUT_STABLE keeps insets steady as bars show or hide.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            // On older versions the translucent flag lets content run under a system-tinted bar
            // instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /** Dark status bar text and icons when [isDark], light ones otherwise. */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, isDark: Boolean) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so on older devices the icons
        // stay as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        // Setting the flag gives dark icons for a light bar; clearing it with and plus inv leaves
        // every other flag untouched.
        decor.systemUiVisibility = if (isDark) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, isDark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = color
        }
        // Called on every version, because setStatusBarMode does its own API 23 check and returns
        // early below it.
        setStatusBarMode(activity, isDark)
    }
}
