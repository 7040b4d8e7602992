/*
 * Submits a verification-code login. It reads the phone and code from the activity's fields and
 * validates both through CodeLoginValidator. If they pass, it shows the loading dialog and passes
 * the phone, code and natural/legal flag to the presenter.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.widget.Checkable
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.JmEditText
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R

/**
 * 验证码登录的submit
 */
internal class LoginByCodeSubmitClick(private val target: View, private val time: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val submit = target!! as JmRoundButton
            val phone = activity.findViewById<JmEditText>(R.id.login_phone_et).text.toString()
            val code = activity.findViewById<JmEditText>(R.id.login_code_et).text.toString()
            // On a validation failure the validator has already shown a toast, so no dialog
            // appears and no request is made.
            if (CodeLoginValidator(phone, code)) {
                activity.loadingDialog?.show()
                // This is a safe call, so a null presenter means no request is sent.
                activity.presenter?.requestLoginByCode(phone, code, activity.isNatural)
            }
        }
    }
}
