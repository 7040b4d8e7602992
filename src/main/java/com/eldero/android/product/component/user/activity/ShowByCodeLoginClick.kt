/*
 * Switches the login screen to the verification-code form. It hides the name form, and on first
 * use inflates the code form from its ViewStub and sets it up via initByCodeView. On later taps it
 * just makes the stored view visible again.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.view.ViewStub
import android.widget.Checkable
import android.widget.TextView
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R

/**
 * 验证码页面 点击事件
 */
internal class ShowByCodeLoginClick(private val target: View, private val time: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val codeTv = target!! as TextView
            activity.byNameView?.visibility = View.GONE
            if (activity.byCodeView == null) {
                // A ViewStub is removed from its parent once inflated, so a null parent means it
                // was already inflated and is not inflated a second time.
                if (activity.findViewById<ViewStub>(R.id.login_by_code_vs).parent != null) {
                    activity.byCodeView = activity.findViewById<ViewStub>(R.id.login_by_code_vs).inflate()
                    activity.byCodeView?.visibility = View.VISIBLE
                    // Returns early so the visibility is not set again below.
                    activity.initByCodeView()
                    return
                }
            }
            activity.byCodeView?.visibility = View.VISIBLE
        }
    }
}
