package com.eldero.android.complat.widget.roundwidget

import android.graphics.drawable.GradientDrawable
import android.view.View

/** Background of [bgColor] with a [strokeWidth] px border of [strokeColor] and [radius] px corners. */
internal fun View.setRoundBg(bgColor: Int, strokeColor: Int, strokeWidth: Int, radius: Int) {
    background = GradientDrawable().apply {
        setColor(bgColor)
        setStroke(strokeWidth, strokeColor)
        cornerRadius = radius.toFloat()
    }
}
