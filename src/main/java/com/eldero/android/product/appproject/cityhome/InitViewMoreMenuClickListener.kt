/*
 * Click handler that applies the same time-window double-click filter, then shows MoreMenuDialog
 * with the fragment's menu list. It routes the chosen key to one of three paths: scanning,
 * sharing, or the license package. Any other key is opened as a URL.
 */
package com.eldero.android.product.appproject.cityhome

import android.content.Context
import android.view.View
import android.widget.Checkable
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.appproject.MainActivity
import com.eldero.android.product.appproject.menu.MoreMenuDialog
import com.eldero.android.product.utils.check
import com.eldero.android.product.utils.openLicensePackage
import com.eldero.android.product.utils.StartUtils

class InitViewMoreMenuClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: CityFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = DoubleClickUtils.getLastClickTime(target)
        if (currentClickTime - lastClickTime > time || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentClickTime)

            val menuList = fragment.menuList

            // Nothing happens while the menu list is still null or empty, so no dialog appears
            // before the menu has loaded.
            if (null == menuList) {
                return
            }
            if (menuList.isNotEmpty()) {
                // activity!! throws if the fragment has already detached from its activity when
                // the click is handled.
                MoreMenuDialog(fragment.activity!!, menuList).apply {
                    setListener {
                        if (it.equals("appscan")) {
                            (fragment.activity as MainActivity).scan()
                        } else if (it.equals("appshare")) {
                            (fragment.activity as MainActivity).doShare()
                        } else if (it.equals("appecard")) { // 电子证照包
                            // The license package opens only if the user info check passes;
                            // otherwise the listener returns without acting.
                            if (!fragment.userInfoBean.check(fragment.activity as Context)) return@setListener
                            openLicensePackage(fragment.activity!!)
                        } else {
                            StartUtils.startUrl(it)
                        }
                    }
                }.show()
            }
        }
    }
}
