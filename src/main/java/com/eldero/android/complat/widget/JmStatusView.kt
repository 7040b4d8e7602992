/*
 * Each show call first removes all children, so only the newest empty layout or spinner is
 * present, then makes the view visible; hideView clears it and sets it gone, so it takes no space.
 */
package com.eldero.android.complat.widget

import android.content.Context
import android.support.annotation.LayoutRes
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Covers the content with an empty-state layout or a loading spinner; hideView removes the cover.
 */
open class JmStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    @JvmOverloads
    fun showEmpty(@LayoutRes layoutId: Int, layoutParams: ViewGroup.LayoutParams = DEFAULT_LAYOUT_PARAMS) {
        removeAllViews()
        // Inflated against this parent without attaching, then added with the given params, which
        // replace any from the layout root.
        addView(LayoutInflater.from(context).inflate(layoutId, this, false), layoutParams)
        visibility = VISIBLE
    }

    fun showLoading() {
        removeAllViews()
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = VISIBLE
    }

    fun hideView() {
        removeAllViews()
        visibility = GONE
    }

    companion object {
        /**
         * One shared params object filling the view in both directions, used when showEmpty gets
         * no params.
         */
        @JvmField
        val DEFAULT_LAYOUT_PARAMS = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
