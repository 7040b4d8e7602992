/*
 * Lets a signed-in user cancel their account after confirming with the login password. start puts
 * userid, token and isNatural into the launching Intent, initData reads them back and creates the
 * UserBlf, and initView wires the buttons. A throttled click on the disable button checks that the
 * password is non-empty and then calls requestDisableUser, which parses the server reply as JSON.
 * On success, disableSuccess logs the user out locally, broadcasts a logout event and closes the
 * screen. A separate button switches the password field between masked and plain text.
 */
package com.eldero.android.product.component.user.activity

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.text.Selection
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Checkable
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
import com.eldero.android.product.utils.RxBus
import kotlinx.android.synthetic.main.disable_user_activity.*

class DisableUserActivity : BaseActivity<BasePresenter<IView>>() {

    // Set by DisableUserActivity_ViewBinding.
    lateinit var jmTopBar: com.eldero.android.complat.widget.JmTopBar
    lateinit var passwordEt: com.eldero.android.complat.widget.JmEditText
    lateinit var hideIv: android.widget.ImageView
    lateinit var jmRoundButton: com.eldero.android.complat.widget.roundwidget.JmRoundButton

    // Filled from the Intent in initData. userid is used only for the local logout, while token
    // and isNatural are sent with the disable request.
    private var userid: String? = null
    private var token: String? = null
    private var isNatural: Boolean = false
    // Created in initData, so it must not be used before initData has run.
    private lateinit var userBlf: UserBlf

    companion object {
        /**
         * The extra keys written here must match the ones initData reads. This method writes
         * isNatural on every call.
         */
        fun start(context: Context, userid: String?, token: String?, isNatural: Boolean) {
            val intent = Intent(context, DisableUserActivity::class.java)
            intent.putExtra("userid", userid)
            intent.putExtra("token", token)
            intent.putExtra("isNatural", isNatural)
            context.startActivity(intent)
        }
    }

    private fun disableSuccess() {
        // A null userid is passed as an empty string. The local logout runs first, then the logout
        // event is posted on RxBus, then this activity finishes.
        userBlf.loginout(userid ?: "")
        RxBus.getInstace().post("logout", null)
        finish()
    }

    fun requestDisableUser(password: String) {
        // The request is handed the lifecycle provider with ON_DESTROY, which ties its callbacks
        // to this activity's destruction.
        userBlf.disableUser(password, token, isNatural).execute(lifecycleProvider, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {

            override fun onSuccess(data: String) {
                // If parsing fails, a failure message is shown.
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSON.parseObject(data)
                } catch (e: JSONException) {
                    toastMessage("注销失败")
                    return
                }
                // getBooleanValue gives false when the success key is missing, and a null object
                // fails the == true test, so both cases fall to the else branch. For example,
                // {"success":false,"message":"x"} toasts x.
                if (jsonObject?.getBooleanValue("success") == true) {
                    toastMessage("注销成功")
                    disableSuccess()
                    return
                } else {
                    val message = jsonObject?.getString("message")
                    toastMessage(message)
                }
            }

            // Shows the errMsg supplied by the request layer; errCode is not used.
            override fun onFail(errCode: Int, errMsg: String) {
                toastMessage(errMsg)
            }
        })
    }

    override fun getContentViewId(): Int {
        return R.layout.disable_user_activity
    }

    override fun initData() {
        intent?.run {
            userid = getStringExtra("userid")
            token = getStringExtra("token")
            // Defaults to true only when the extra is absent, which cannot happen for launches
            // through start.
            isNatural = getBooleanExtra("isNatural", true)
        }
        userBlf = UserBlf()
    }

    override fun initView() {
        top_toolbar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        disable_btn.setOnClickListener {
            // Ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The click passes only if more than 500 ms have elapsed since the last recorded click
            // on this view. For example, clicks at t=1000 and t=1300 let only the first through. A
            // Checkable view passes every time.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(disable_btn) > 500L || disable_btn is Checkable) {
                // The time is recorded before validation, so a click with an empty password also
                // starts a new 500 ms window.
                DoubleClickUtils.setLastClickTime(disable_btn, currentTimeMillis)
                val password = password_et.text.toString()
                if (StringUtils.isEmpty(password)) {
                    toastMessage("请输入登录密码")
                    return@setOnClickListener
                }
                requestDisableUser(password)
            }
        }

        hide_pwd_iv.setOnClickListener {
            // Ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(hide_pwd_iv) > 500L || hide_pwd_iv is Checkable) {
                DoubleClickUtils.setLastClickTime(hide_pwd_iv, currentTimeMillis)
                // isSelected serves as the visibility flag: selected means plain text and
                // unselected means masked.
                if (hide_pwd_iv.isSelected) {
                    hide_pwd_iv.isSelected = false
                    password_et.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    hide_pwd_iv.isSelected = true
                    password_et.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                password_et.postInvalidate()
                // The selection is set to the text length so that the cursor sits after the last
                // character after the switch. For a six-character password, that is index 6.
                val charSequence = password_et.text
                if (charSequence is Spannable) {
                    val spanText = charSequence as Spannable
                    Selection.setSelection(spanText, charSequence.length)
                }
            }
        }
    }

    // No presenter is created; the network calls go through UserBlf directly.
    override fun setPresenter() {

    }

    override fun showEmptyView() {

    }
}
