/*
 * Reads screen size, orientation and size class from the application held by FBase, and sets full
 * screen or a fixed orientation on a given Activity. Height and width query the default display on
 * each call, and the orientation checks read the current configuration on each read. isTablet is
 * computed only once, when the object is first loaded. Loading happens on first use of any member,
 * so FBase must hold the application before ScreenUtils is touched.
 */
package com.eldero.android.complat.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager

import com.eldero.android.complat.FBase

/**
 * describe 屏幕辅助类
 */
object ScreenUtils {

    /**
     * On API 17 and later this returns the full physical height in pixels, because getRealMetrics
     * includes the system bars. Older releases fall back to getMetrics, which can report less.
     */
    @JvmStatic
    fun getScreenHeight(): Int {
            val wm = FBase.getBaseApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.defaultDisplay.getRealMetrics(dm)
            } else {
                wm.defaultDisplay.getMetrics(dm)
            }
            return dm.heightPixels
        }

    /**
     * Uses the same display lookup as getScreenHeight but returns widthPixels, so the two values
     * swap when the device rotates.
     */
    @JvmStatic
    fun getScreenWidth(): Int {
            val wm = FBase.getBaseApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.defaultDisplay.getRealMetrics(dm)
            } else {
                wm.defaultDisplay.getMetrics(dm)
            }
            return dm.widthPixels
        }

    /**
     * 横屏判断
     *
     * @return boolean [true]横屏
     */
    @JvmStatic
    val isLandscape: Boolean get() =
        FBase.getBaseApp().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Like isLandscape, this is read from the current configuration on each read. FBase must
     * already hold the application by then.
     */
    @JvmStatic
    val isPortrait: Boolean get() =
        FBase.getBaseApp().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Evaluated once when the object initializes and never refreshed. Because the masked size is
     * compared with >=, both the large and xlarge buckets count as a tablet.
     */
    @JvmStatic
    val isTablet: Boolean =
        (FBase.getBaseApp().resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun setFullScreen(activity: Activity) {
        // requestWindowFeature must run before the activity adds its content view, or the
        // framework throws, so call this early in onCreate.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Set the screen to landscape.
     *
     * @param activity The activity.
     */
    @JvmStatic
    @SuppressLint("SourceLockedOrientationActivity")
    fun setLandscape(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 设置竖屏
     *
     * @param activity 需要设置的activity
     */
    @JvmStatic
    @SuppressLint("SourceLockedOrientationActivity")
    fun setPortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
