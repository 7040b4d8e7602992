/*
 * Sends a login verification code. It reads the phone field and validates it without requiring a
 * code. It then shows the loading dialog with a sending title and asks the presenter to request
 * the code for the current natural or legal mode.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.widget.Checkable
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.JmEditText
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R

/**
 * 发送验证码点击事件
 */
internal class LoginByCodeSendCodeClick(private val target: View, private val time: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val sendCodeBtn = target!! as JmRoundButton
            val phone = activity.findViewById<JmEditText>(R.id.login_phone_et).text.toString()
            // needCode = false lets an empty code field pass, because no code exists before one is
            // sent.
            if (CodeLoginValidator(phone, needCode = false)) {
                activity.loadingDialog?.show()
                // The title is set after the dialog is shown. If loadingDialog or presenter is
                // null, the safe calls skip that step without error.
                activity.loadingDialog?.setTitle("正在发送验证码")
                activity.presenter?.requestSendCode(phone, activity.isNatural)
            }
        }
    }
}
