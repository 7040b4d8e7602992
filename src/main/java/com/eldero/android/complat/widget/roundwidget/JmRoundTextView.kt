/*
 * Text view whose setCustomBg replaces the background with a GradientDrawable of the given fill,
 * stroke and corner radius, in pixels.
 */
package com.eldero.android.complat.widget.roundwidget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

open class JmRoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setCustomBg(bgColor: Int, strokeColor: Int, strokeWidth: Int, radius: Int) = setRoundBg(bgColor, strokeColor, strokeWidth, radius)
}
