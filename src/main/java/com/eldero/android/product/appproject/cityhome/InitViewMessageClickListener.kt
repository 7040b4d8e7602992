/*
 * Click handler that opens MessageActivity from the city fragment and ignores repeat clicks on
 * target that fall within time milliseconds.
 */
package com.eldero.android.product.appproject.cityhome

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.component.message.MessageActivity

class InitViewMessageClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: CityFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = DoubleClickUtils.getLastClickTime(target)
        // Example: with time 500 and a last click at 1000, a click at 1300 is ignored; Checkable
        // targets always pass.
        if (currentClickTime - lastClickTime > time || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentClickTime)

            fragment.startActivity(Intent(fragment.activity, MessageActivity::class.java))

        }
    }
}
