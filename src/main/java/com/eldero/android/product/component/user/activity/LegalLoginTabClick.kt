/*
 * Handles taps on the legal-person login tab. After the debounce check, it calls the supplied
 * changeLoginTab callback with false, but only when the legal tab view is not already selected.
 * Repeated taps on the active tab therefore do nothing.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R

/**
 * 法人登录的 tab
 */
internal class LegalLoginTabClick(private val target: View, private val time: Long, private val activity: LoginActivity, private val changeLoginTab: (isNatural: Boolean) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val tvLegal = target!! as TextView
            // The selected state is read from legal_login_tab_tv, looked up in the activity,
            // rather than from v.
            if(!activity.findViewById<TextView>(R.id.legal_login_tab_tv).isSelected) {
                changeLoginTab.invoke(false)
            }
        }
    }
}
