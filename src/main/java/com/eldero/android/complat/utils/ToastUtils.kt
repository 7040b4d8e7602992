/*
 * Shows short or long toasts with the base application as context, posting each to the main looper
 * so callers on any thread may use it; null or empty text shows nothing.
 */
package com.eldero.android.complat.utils

import android.os.Handler
import android.os.Looper
import android.support.annotation.StringRes
import android.widget.Toast

import com.eldero.android.complat.FBase

object ToastUtils {

    @JvmStatic
    fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showShort(@StringRes resId: Int) = show(FBase.getBaseApp().getString(resId), Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)

    private fun show(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) return
        // Even a caller on the main thread gets the toast only after its current message finishes.
        Handler(Looper.getMainLooper()).post { Toast.makeText(FBase.getBaseApp(), text, duration).show() }
    }
}
