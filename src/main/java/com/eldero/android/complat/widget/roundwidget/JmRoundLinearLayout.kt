/*
 * Linear layout whose setCustomBg replaces the background with a rounded, stroked GradientDrawable
 * from setRoundBg; sizes are in pixels.
 */
package com.eldero.android.complat.widget.roundwidget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class JmRoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setCustomBg(bgColor: Int, strokeColor: Int, strokeWidth: Int, radius: Int) = setRoundBg(bgColor, strokeColor, strokeWidth, radius)
}
