/*
 * Collects a real name, an ID number and a phone number to reactivate a user account, and submits
 * them through UserBlf. A throttled submit click validates the three fields in a fixed order and
 * calls requestEnableUser only when all checks pass. The request is tied to the activity's destroy
 * event. The JSON reply decides the outcome: a true success flag shows a success message and
 * closes the screen, and anything else shows the server's message or the request layer's error
 * text. Nothing is read from the Intent, so initData is empty.
 */
package com.eldero.android.product.component.user.activity

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.model.UserBlf
import android.widget.Checkable
import kotlinx.android.synthetic.main.enable_user_activity.*

class EnableUserActivity : BaseActivity<BasePresenter<IView>>() {

    // Set by EnableUserActivity_ViewBinding.
    lateinit var jmTopBar: com.eldero.android.complat.widget.JmTopBar
    lateinit var realnameEt: com.eldero.android.complat.widget.JmEditText
    lateinit var idnumberEt: com.eldero.android.complat.widget.JmEditText
    lateinit var phoneEt: com.eldero.android.complat.widget.JmEditText
    lateinit var submitBtn: com.eldero.android.complat.widget.roundwidget.JmRoundButton

    // Nothing else happens on success; the screen just closes.
    private fun enableSuccess() {
        finish()
    }

    fun requestEnableUser(realname: String, idnumber: String, phone: String) {
        // A new UserBlf is built for each request because this activity keeps no model field.
        val userBlf = UserBlf()
        userBlf.enableUser(realname, idnumber, phone).execute(lifecycleProvider, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {

            override fun onSuccess(data: String) {
                // If parsing fails, a failure message is shown and the server's raw data is
                // never shown.
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSON.parseObject(data)
                } catch (e: JSONException) {
                    toastMessage("激活失败")
                    return
                }
                // A missing success key and a null parse result both count as failure. Either way
                // the reply's message field is shown, and that field may itself be absent.
                if (jsonObject?.getBooleanValue("success") == true) {
                    toastMessage("激活成功")
                    enableSuccess()
                    return
                } else {
                    val message = jsonObject?.getString("message")
                    toastMessage(message)
                }
            }

            // errCode is ignored; only errMsg is shown.
            override fun onFail(errCode: Int, errMsg: String) {
                toastMessage(errMsg)
            }
        })
    }

    override fun getContentViewId(): Int {
        return R.layout.enable_user_activity
    }

    override fun initData() {

    }

    override fun initView() {
        top_toolbar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        submit_btn.setOnClickListener {
            // Ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The click passes when more than 500 ms have elapsed since the last click on this
            // button. For example, clicks at 1000 then 1400 block the second, while 1000 then 1600
            // let it through. A Checkable view passes every time.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(submit_btn) > 500L || submit_btn is Checkable) {
                DoubleClickUtils.setLastClickTime(submit_btn, currentTimeMillis)
                // The values are read once per click and are not trimmed here, so a field of
                // spaces reaches StringUtils unchanged.
                val realname = realname_et.text.toString()
                val idnumber = idnumber_et.text.toString()
                val phone = phone_et.text.toString()
                // The checks run in order and stop at the first failure: empty name, empty ID, ID
                // format, empty phone, then phone format. For example, a blank name combined with
                // a bad phone reports only the name.
                when {
                    StringUtils.isEmpty(realname) -> {
                        toastMessage("请输入您的姓名")
                        return@setOnClickListener
                    }
                    StringUtils.isEmpty(idnumber) -> {
                        toastMessage("请输入身份证号码")
                        return@setOnClickListener
                    }
                    !StringUtils.isIDCard(idnumber) -> {
                        toastMessage("身份证号不正确，请重新输入")
                        return@setOnClickListener
                    }
                    StringUtils.isEmpty(phone) -> {
                        toastMessage("请输入手机号")
                        return@setOnClickListener
                    }
                    !StringUtils.isMobileSimple(phone) -> {
                        toastMessage("手机号格式不正确，请重新输入 ")
                        return@setOnClickListener
                    }
                    else -> {
                        requestEnableUser(realname, idnumber, phone)
                    }
                }
            }

        }
    }

    override fun setPresenter() {

    }

    override fun showEmptyView() {

    }
}
