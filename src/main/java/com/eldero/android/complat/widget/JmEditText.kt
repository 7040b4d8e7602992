/*
 * A text watcher and a focus listener both call updateClear, which puts the clear icon in the end
 * drawable slot or empties that slot while keeping the other three drawables. onTouchEvent treats
 * a lifted touch as a tap on the icon only when that icon is actually shown and the touch lies in
 * its area at the right edge, and then consumes the event.
 */
package com.eldero.android.complat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * EditText with a clear button at the end while it has focus and text; clearing tells the OnDeleteListener.
 */
open class JmEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    /**
     * Bounds are set once because setCompoundDrawablesRelative draws drawables at their bounds,
     * and onTouchEvent measures the tap area from them.
     */
    private val clearDrawable = AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_clear_material)
        ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    private var onDeleteListener: OnDeleteListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClear()
        })
        // Setting another focus listener on this view replaces this one, and the icon would then
        // stop following focus.
        setOnFocusChangeListener { _, _ -> updateClear() }
    }

    fun setOnDeleteListener(listener: OnDeleteListener?) {
        onDeleteListener = listener
    }

    private fun updateClear() {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], if (hasFocus() && !text.isNullOrEmpty()) clearDrawable else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val d = clearDrawable
        // The tap area runs from the icon's left edge to the view's right edge: width 600, right
        // padding 20 and a 48 px icon give x >= 532.
        if (event.action == MotionEvent.ACTION_UP && d != null && compoundDrawablesRelative[2] === d &&
            event.x >= width - paddingRight - d.bounds.width()) {
            // setText fires the watcher, which removes the icon since the text is now empty.
            setText("")
            onDeleteListener?.delete()
            return true
        }
        return super.onTouchEvent(event)
    }

    interface OnDeleteListener {
        fun delete()
    }
}
