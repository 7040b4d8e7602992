/*
 * Handles taps on the natural-person login tab, mirroring the legal tab listener. It invokes
 * changeLoginTab with true only when natural_login_tab_tv is not yet selected.
 */
package com.eldero.android.product.component.user.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R

/**
 * 个人登录的 tab
 */
internal class NaturalLoginTabClick(private val target: View, private val time: Long, private val activity: LoginActivity, private val changeLoginTab: (isNatural: Boolean) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time > DoubleClickUtils.getLastClickTime(target) || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentTimeMillis)
            val tvNatural = target!! as TextView
            // An already selected tab is left alone, so tapping the active tab again does not
            // re-run the callback.
            if(!activity.findViewById<TextView>(R.id.natural_login_tab_tv).isSelected) {
                changeLoginTab.invoke(true)
            }
        }
    }
}
