/*
 * Forwards taps on the auth-v2 image to the activity's authV2 method, ignoring taps on the same
 * view that come too soon after the last accepted one.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.eldero.android.complat.utils.DoubleClickUtils

/**
 * 认证登录点击事件
 */
internal class AuthV2Click(private val target: View, private val time: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // time is the minimum gap in milliseconds: with time 500 and a last click at 1000, a tap
        // at 1300 is ignored (800 is not above 1000) and a tap at 1600 is accepted (1100 is).
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val authV2Iv = target!! as ImageView
            activity.authV2()
        }
    }
}
