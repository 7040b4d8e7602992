/*
 * Handles the H5 "yearAudit" action. It copies the logged-in user's fields into a UserInformation
 * and opens IndexActivity with it as the serializable "user" extra. Nullable parameters are
 * accepted; a null context ends the call early while still reporting it as handled.
 */
package com.eldero.android.product.jsapiplugin

import android.content.Intent
import android.os.Bundle
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.utils.check
import com.dorlabex.yearaudit.activities.IndexActivity
import com.dorlabex.yearaudit.net.bean.UserInformation

class OneCardPassPlugin :H5SimplePlugin() {
    override fun onPrepare(filter: H5EventFilter?) {
        super.onPrepare(filter)
        filter?.addAction("yearAudit")
    }

    override fun handleEvent(event: H5Event?, context: H5BridgeContext?): Boolean {
        var handled = false
        if ("yearAudit" == event?.action) {
            if (context == null) return true
            val userBlf = UserBlf()
            val userInfo: UserInfoBean? = userBlf.userInfo
            // check decides whether to proceed, given the activity; when it returns false, nothing
            // is started, but the action is still reported as handled.
            if (userInfo.check(context.activity!!)) {
                val user = UserInformation().apply {
                    applyer_login_id = userInfo!!.userId
                    applyer_login_name = userInfo.username
                    userName = userInfo.realName
                    idNumber = userInfo.idCode
                    phone = userInfo.phone
                    // A gender code of 0 maps to the first label, and every other value, not only
                    // 1, maps to the second.
                    gender = if (userInfo.gender == 0) "男" else "女"
                }
                val bundle = Bundle()
                bundle.putSerializable("user", user)
                val intent = Intent()
                intent.putExtras(bundle)
                intent.setClass(context.activity!!, IndexActivity::class.java)
                context.activity!!.startActivity(intent)
            }
            handled = true
        }
        return handled
    }
}
