/*
 * Builder stores the parts, and create assembles only those that are set, top to bottom: custom
 * layout, bold title, message and a row of buttons, in a white vertical layout at least 280 dp
 * wide. The button row is added only when it holds at least one button. Every button dismisses the
 * dialog first and then calls its listener, read at click time, with the matching DialogInterface
 * button constant.
 */
package com.eldero.android.complat.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.support.annotation.LayoutRes
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Message dialog with a title, an optional custom view and up to two buttons; a button click dismisses it. */
class JmDialog(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {

        /**
         * 0 means no custom layout; any other value is inflated as a layout resource.
         */
        private var customViewId = 0
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var positiveListener: OnPositiveListener? = null
        private var negativeListener: OnNegativeListener? = null

        fun setCustomViewId(@LayoutRes layoutId: Int) = apply { customViewId = layoutId }

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setPositiveButton(text: CharSequence?, listener: OnPositiveListener?) = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(text: CharSequence?, listener: OnNegativeListener?) = apply {
            negativeText = text
            negativeListener = listener
        }

        fun create(): JmDialog {
            val dialog = JmDialog(context)
            val dp = context.resources.displayMetrics.density
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                // 280 dp in pixels, e.g. 840 px at density 3.
                minimumWidth = (280 * dp).toInt()
            }
            // Shared by title, message and buttons: centred text with 16 dp padding on every side.
            fun text(value: CharSequence?, size: Float, color: Int) = TextView(context).apply {
                text = value
                setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
                setTextColor(color)
                gravity = Gravity.CENTER
                val pad = (16 * dp).toInt()
                setPadding(pad, pad, pad, pad)
            }
            // Inflated with the root as parent but not attached, so the layout's own params are
            // kept when it is added.
            if (customViewId != 0) root.addView(LayoutInflater.from(context).inflate(customViewId, root, false))
            if (title != null) root.addView(text(title, 17f, Color.parseColor("#333333")).apply { typeface = Typeface.DEFAULT_BOLD })
            if (message != null) root.addView(text(message, 15f, Color.parseColor("#666666")))
            val buttons = LinearLayout(context)
            // The which argument only picks the colour, blue for the positive button and grey for
            // any other; the caller's lambda passes the constant to the listener.
            fun button(label: CharSequence?, which: Int, onClick: () -> Unit) {
                // Width 0 with weight 1 shares the row evenly: one button takes all of it, two
                // take half each.
                buttons.addView(text(label, 16f, if (which == DialogInterface.BUTTON_POSITIVE) Color.parseColor("#167ADE") else Color.parseColor("#666666")).apply {
                    setOnClickListener {
                        dialog.dismiss()
                        onClick()
                    }
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            // The negative button is added first, so it sits at the start of the row and the
            // positive one at the end.
            if (negativeText != null) button(negativeText, DialogInterface.BUTTON_NEGATIVE) { negativeListener?.onClick(DialogInterface.BUTTON_NEGATIVE, null, null) }
            if (positiveText != null) button(positiveText, DialogInterface.BUTTON_POSITIVE) { positiveListener?.onClick(DialogInterface.BUTTON_POSITIVE, null, null) }
            if (buttons.childCount > 0) root.addView(buttons)
            dialog.setContentView(root)
            return dialog
        }

        /**
         * This builder passes null for data1 and data2 from both buttons.
         */
        interface OnPositiveListener {
            fun onClick(which: Int, data1: String?, data2: String?)
        }

        interface OnNegativeListener {
            fun onClick(which: Int, data1: String?, data2: String?)
        }
    }
}
