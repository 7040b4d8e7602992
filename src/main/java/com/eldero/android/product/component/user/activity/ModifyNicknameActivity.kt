/*
 * Lets the user change their nickname. start passes in the current name and a token, and initData
 * reads them from the intent and prefills the edit field. The throttled confirm button sends the
 * typed name to the server only when it is non-empty, matches REGEX_USERNAME and differs from the
 * current name. doModify posts the name with the token. On a true success flag it posts a
 * "modifySuccess" RxBus event and closes the screen; otherwise it toasts the server's message or
 * error.
 */
package com.eldero.android.product.component.user.activity

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.widget.Checkable

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.widget.JmEditText
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.utils.RxBus

import java.util.regex.Pattern

class ModifyNicknameActivity : BaseActivity<BasePresenter<IView>>() {

    private var displayName: String = ""
    private var token: String? = null

    private val REGEX_USERNAME = "[A-Za-z0-9_\\u4e00-\\u9fa5]{1,20}$"

    companion object {

        fun start(context: Context, displayName: String,token:String) {
            val intent = Intent(context, ModifyNicknameActivity::class.java)
            intent.putExtra("displayName", displayName)
            intent.putExtra("token", token)
            context.startActivity(intent)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.modify_nickname_activity
    }

    override fun initData() {
        // A missing extra becomes an empty string, so the equality check on confirm still works;
        // the token stays nullable and is sent as it is.
        displayName = intent?.getStringExtra("displayName") ?: ""
        token = intent?.getStringExtra("token")
        val nickNamEditText = findViewById<JmEditText>(R.id.nickname_et)
        nickNamEditText.setText(displayName)
        // Places the cursor after the prefilled name.
        nickNamEditText.setSelection(displayName.length)
    }

    override fun initView() {
        findViewById<JmTopBar>(R.id.top_toolbar).setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        val confrimBtn = findViewById<JmRoundButton>(R.id.modify_confrim_btn)
        confrimBtn.setOnClickListener {
            // With a last click at 1000 ms, a click at 1400 ms gives 400, which is not over 500,
            // so it is dropped; a click at 1600 ms goes through. A Checkable button skips the time
            // check entirely.
            val currentTime = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms
            if (currentTime - DoubleClickUtils.getLastClickTime(confrimBtn) > 500L || confrimBtn is Checkable) {
                // The time is recorded before validation, so even a click that ends in a toast
                // starts a new window.
                DoubleClickUtils.setLastClickTime(confrimBtn, currentTime)

                val nickNamEditText = findViewById<JmEditText>(R.id.nickname_et)
                val nickname: String = nickNamEditText.text.toString()
                when {
                    StringUtils.isEmpty(nickname) -> toastMessage("请输入昵称")
                    !isUserName(nickname) -> toastMessage("昵称可由汉字、字母、数字、下划线组成")
                    // An unchanged name closes the screen without sending any request.
                    displayName == nickname -> onBackPressed()
                    else -> doModify(nickname)
                }
            }
        }
    }

    override fun setPresenter() {

    }

    override fun showEmptyView() {
        
    }

    fun isUserName(username: CharSequence?):Boolean {
        return Pattern.matches(REGEX_USERNAME, username)
    }

    fun doModify(nickname : String) {
        // The request is bound to this activity's lifecycle up to ON_DESTROY through
        // lifecycleProvider.
        HttpUtils.post("jmportalzs/interfaces/Csb/modifyNickName.do")
            .upForms("displayName", nickname)
            .upForms("token", token)
            .execute(lifecycleProvider, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    // An unparseable body is reported to the user and ends handling here.
                    var jsonObj: JSONObject? = null
                    try {
                        jsonObj = JSON.parseObject(data)
                    } catch (e: JSONException) {
                        toastMessage("修改失败，请稍后重试")
                        return
                    }
                    // getBooleanValue gives false for a missing key. If parsing yielded null,
                    // success is null and the else branch runs with a null message.
                    val success = jsonObj?.getBooleanValue("success")
                    if (null != success && success) {
                        // Other subscribers are told about the change before the screen closes.
                        RxBus.getInstace().post("modifySuccess", null)
                        onBackPressed()
                    } else {
                        val message = jsonObj?.getString("message")
                        toastMessage(message)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    // Transport or server errors show errMsg and leave the screen open for another
                    // try.
                    toastMessage(errMsg)
                }
            })
    }
}
