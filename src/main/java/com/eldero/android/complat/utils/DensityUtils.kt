/*
 * Converts dp to whole pixels with the base app's screen density, rounding to nearest: 3 dp at
 * density 1.5 gives 5 px.
 */
package com.eldero.android.complat.utils

import com.eldero.android.complat.FBase

object DensityUtils {

    @JvmStatic
    fun dp2px(dpValue: Float): Int = (dpValue * FBase.getBaseApp().resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dpValue: Int): Int = dp2px(dpValue.toFloat())
}
