/*
 * Switches back to the password login form by showing byNameView and hiding byCodeView. Either
 * view may be null, and the safe calls skip a missing one.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.widget.Checkable
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.roundwidget.JmRoundButton

/**
 * 密码登录的页面
 */
internal class ShowByNameLoginClick(private val target: View, private val time: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Taps within time milliseconds of the last accepted one are ignored unless the view is
        // Checkable.
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val nameRb = target!! as JmRoundButton
            activity.byNameView?.visibility = View.VISIBLE
            activity.byCodeView?.visibility = View.GONE
        }
    }
}
