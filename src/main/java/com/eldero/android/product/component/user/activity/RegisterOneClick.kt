/*
 * Opens the first registration step, RegisterOneActivity, once the tap passes the debounce check.
 * It passes whether the login screen is in natural-person mode.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.eldero.android.complat.utils.DoubleClickUtils

/**
 * 注册
 */
internal class RegisterOneClick(private val target: View, private val time: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            // Stores the accepted tap time so the next tap is measured from this one.
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val registerTv = target!! as TextView
            RegisterOneActivity.start(activity, activity.isNatural)
        }
    }
}
