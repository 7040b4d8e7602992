/*
 * getOutline reads the view's current width and height, and clipToOutline applies the resulting
 * shape to the drawing, so the corner radius follows the size.
 */
package com.eldero.android.complat.widget

import android.content.Context
import android.graphics.Outline
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

/** ImageView clipped to a round shape. */
open class JmRadiusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Radius is half the shorter side: 200 x 100 px gives 50 and a pill shape; a
                // square gives a circle.
                outline.setRoundRect(0, 0, view.width, view.height, minOf(view.width, view.height) / 2f)
            }
        }
        clipToOutline = true
    }
}
