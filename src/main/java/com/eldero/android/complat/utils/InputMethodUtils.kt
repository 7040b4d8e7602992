/*
 * Hides the soft keyboard through InputMethodManager using a view's window token; for an activity
 * the focused view is used, or the decor view when nothing has focus.
 */
package com.eldero.android.complat.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object InputMethodUtils {

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        hideSoftInput(activity.currentFocus ?: activity.window.decorView)
    }

    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
