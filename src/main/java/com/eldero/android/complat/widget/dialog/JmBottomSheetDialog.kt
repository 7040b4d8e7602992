/*
 * Builder gathers item labels and an optional callback, and create builds a white vertical list of
 * centred rows inside a new bottom sheet, with the cancel row always last. Each row dismisses the
 * sheet before running its action.
 */
package com.eldero.android.complat.widget.dialog

import android.content.Context
import android.graphics.Color
import android.support.design.widget.BottomSheetDialog
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Bottom sheet listing items and a cancel row; tapping an item dismisses it and reports (text, position). */
class JmBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    class Builder(private val context: Context) {

        private val items = ArrayList<String>()
        private var itemClickListener: ((String, Int) -> Unit)? = null

        /**
         * Items add up across calls; duplicates are kept and each gets its own position.
         */
        fun addItems(items: Array<String>) = apply { this.items.addAll(items) }

        fun setItemClickListener(listener: (text: String, position: Int) -> Unit) = apply { itemClickListener = listener }

        fun create(): JmBottomSheetDialog {
            val dialog = JmBottomSheetDialog(context)
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
            }
            fun row(label: String, onClick: () -> Unit) = root.addView(TextView(context).apply {
                text = label
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(Color.parseColor("#333333"))
                gravity = Gravity.CENTER
                // 14 dp of padding in pixels, e.g. 42 px at density 3.
                val pad = (14 * context.resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    dialog.dismiss()
                    onClick()
                }
            })
            // The listener field is read at click time, so a listener set after create still
            // receives clicks; position is the zero-based index among the items.
            items.forEachIndexed { position, item -> row(item) { itemClickListener?.invoke(item, position) } }
            // The cancel row only dismisses.
            row("取消") {}
            dialog.setContentView(root)
            return dialog
        }
    }
}
