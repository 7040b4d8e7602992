/*
 * Shows a screen that asks the user to approve a PC login and, on approval, posts the three values
 * it was launched with to the loginCallback endpoint. The companion start method writes
 * randomToken, token and category into the intent extras, and loginCallback reads them back under
 * the same keys, so the keys in both places must match. The request is tied to the activity
 * lifecycle through ON_DESTROY. A reply with success true closes the screen; any other reply shows
 * the server's message. Both buttons share the same 500 ms repeat-click filter.
 */
package com.eldero.android.product.appproject.pclogin

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity

class AuthorizedActivity : BaseActivity<BasePresenter<IView>>() {

    /**
     * Reads the extras that start put in the intent; if the activity was launched some other way,
     * getStringExtra returns null for each missing key.
     */
    private fun loginCallback() {

        val randomToken = intent.getStringExtra("randomToken")
        val token = intent.getStringExtra("token")
        val category = intent.getStringExtra("category")

        HttpUtils.post("https://portal.example/zzzw/user/loginCallback.do")
            .upForms("randomToken", randomToken)
            .upForms("token", token)
            .upForms("category", category)
            .execute(lifecycleProvider, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    // json stays null when the body is not valid JSON, so the check below fails
                    // and the else branch passes a null message to toastMessage.
                    var json : JSONObject? = null
                    try {
                        json = JSON.parseObject(data)
                    } catch (e: JSONException) {
                    }
                    // Only an explicit success of true closes the screen; a false value, a missing
                    // field or an unparsable body all fall through to the toast.
                    if(json?.getBooleanValue("success") == true) {
                        finish()
                    }else{
                        toastMessage(json?.getString("message"))
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {

                }
            })
    }


    override fun getContentViewId(): Int {
        return R.layout.authorized_pc_login_activity
    }

    override fun showEmptyView() {

    }

    override fun setPresenter() {

    }

    override fun initView() {
        findViewById<JmTopBar>(R.id.top_toolbar).setOnLeftClickListener(object : JmTopBar.OnLeftClickListener{
            override fun onClick() {
                onBackPressed()
            }
        })

        // The cancel button returns through onBackPressed, the same path as the top bar's left
        // button.
        val cancelLoginBtn: View = findViewById<JmRoundButton>(R.id.cancel_login_btn)
        cancelLoginBtn.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The last click time is stored per view, so each button is throttled on its own.
            // Example: a click recorded at 1000 ms followed by one at 1400 ms gives 400, which is
            // not > 500, so it is ignored; a click at 1600 ms gives 600, so it is recorded and
            // handled. A view that implements Checkable skips the time check.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(cancelLoginBtn) > 500L || cancelLoginBtn is Checkable) {
                DoubleClickUtils.setLastClickTime(cancelLoginBtn, currentTimeMillis)
                onBackPressed()
            }
        }

        val loginBtn: View = findViewById<JmRoundButton>(R.id.login_btn)
        loginBtn.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(loginBtn) > 500L || loginBtn is Checkable) {
                DoubleClickUtils.setLastClickTime(loginBtn, currentTimeMillis)
                // Each accepted click sends a new request, and nothing on this screen stops a
                // second tap once 500 ms have passed.
                loginCallback()
            }
        }

    }



    override fun initData() {

    }

    companion object {
        /**
         * The extra keys used here must match the ones loginCallback reads.
         */
        fun start(context: Context, randomToken: String, token: String, category: String) {
            val intent = Intent(context, AuthorizedActivity::class.java)
            intent.putExtra("randomToken", randomToken)
            intent.putExtra("token", token)
            intent.putExtra("category", category)
            context.startActivity(intent)
        }
    }
}
