/*
 * Opens ForgetPasswordActivity from the login screen and passes whether the natural-person tab is
 * active. It uses the same per-view debounce as the other login click listeners.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.eldero.android.complat.utils.DoubleClickUtils

/**
 * 忘记密码
 */
internal class ForgetPasswordClick(private val target: View, private val time: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Checkable views skip the interval check, so every tap on them is accepted.
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val forgetTv = target!! as TextView
            ForgetPasswordActivity.start(activity, activity.isNatural)
        }
    }
}
