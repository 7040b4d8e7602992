/*
 * Submits a username and password login. After the debounce check it reads the name and password
 * fields and rejects empty values with a toast. Otherwise it shows the loading dialog and hands
 * the credentials and the natural/legal flag to the presenter.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.widget.Checkable
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.JmEditText
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R

/**
 * 密码登录的submit
 */
internal class NameLoginSubmitClick(private val target: View, private val time: Long, private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val submit = target!! as JmRoundButton
            val name = activity.findViewById<JmEditText>(R.id.login_name_et).text.toString()
            val password = activity.findViewById<JmEditText>(R.id.login_password_et).text.toString()
            // The checks run in order, so an empty name is reported before an empty password and
            // only one toast appears per tap.
            when {
                StringUtils.isEmpty(name) -> {
                    // The hint depends on the active tab: the natural-person name prompt or the
                    // legal-person one.
                    ToastUtils.showShort(if (activity.isNatural) R.string.login_name_by_natural_hint else R.string.login_name_by_legal_hint)
                }
                StringUtils.isEmpty(password) -> {
                    ToastUtils.showShort(R.string.user_login_password_hint)
                }
                else -> {
                    activity.loadingDialog?.show()
                    // Unlike the code-login listeners, this asserts that the presenter is
                    // non-null, so a null presenter throws instead of skipping the request.
                    activity.presenter!!.requestLogin(name, password, activity.isNatural)
                }
            }
        }
    }
}
