/*
 * Shows the user's authentication level and runs two upgrade flows: a first-level step that opens
 * another activity, and a second-level face check through the presenter and the Alipay verify SDK,
 * with a fallback that opens the Alipay app. initData loads the tokens, level and user type from
 * UserBlf and subscribes to two RxBus events until ON_DESTROY. "authSuccess" makes the presenter
 * fetch user info again, and "alipayAuthCallback" asks the presenter for the result of whatever
 * certifyId was stored last by openAlipayAuth or initSuccess. initAuthLevel redraws labels and
 * buttons from authLevel and isNatural, so those fields must be set before it runs. When the
 * activity is opened with fromH5, it hands result, message and authLevel extras back to its caller
 * on back press or after a level refresh.
 */
package com.eldero.android.product.component.user.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.net.Uri
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.JLog
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.dialog.JmDialog
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.contract.AuthContract
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.component.user.presenter.AuthPresenter
import com.eldero.android.product.mpaas.uploadFaceVerify
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.initDzzz
import java.net.URLEncoder

class AuthActivity : BaseActivity<AuthPresenter>() , AuthContract.View {

    // Set by AuthActivity_ViewBinding.
    lateinit var jmTopBar: com.eldero.android.complat.widget.JmTopBar
    lateinit var authLevelTv: android.widget.TextView
    lateinit var authLevelSpceTv: android.widget.TextView
    lateinit var authOneTv: android.widget.TextView
    lateinit var authTwoTv: android.widget.TextView

    /**
     * Stays null when UserBlf has no stored user info; it is still passed as-is to the presenter
     * and to the HTTP form.
     */
    var accessToken: String? = null
    private var refreshToken: String? = null
    /**
     * Shared by both verification paths and read by the alipayAuthCallback handler; empty until
     * one of them sets it.
     */
    private var certifyId = ""
    /**
     * initAuthLevel handles only 0, 1 and 2; any other value leaves the level label unchanged.
     */
    var authLevel: Int = 0
    private var fromH5 = false
    /**
     * True only when the stored usertype is "1"; it decides whether the second-level group is
     * shown and which first-level activity opens.
     */
    var isNatural = false//是否为自然人


    override fun setPresenter() {
        presenter = AuthPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.auth_activity
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        intent?.run {
            fromH5 = getBooleanExtra("fromH5", false)
        }
        // When no user info is stored, the fields keep their defaults and initAuthLevel is not
        // called, so the views keep their layout text.
        UserBlf().getUserInfo()?.run {
            this@AuthActivity.accessToken = accessToken
            this@AuthActivity.refreshToken = refreshToken
            this@AuthActivity.authLevel = authLevel
            this@AuthActivity.isNatural = usertype == "1"
            initAuthLevel()
        }

        RxBus.getInstace().toObservable("authSuccess")
            .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe {
                authSuccess()
            }

        RxBus.getInstace().toObservable("alipayAuthCallback")
            .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe {
                // Uses certifyId as it is when the event arrives, so the most recent of
                // openAlipayAuth or initSuccess decides which id is queried.
                presenter?.requestAuthResult(accessToken, certifyId)
            }

    }

    override fun authSuccess(){
        // Sends both tokens and the user type to the presenter; this runs on the authSuccess bus
        // event and whenever the contract calls it.
        presenter?.requestGetUserInfo(accessToken, refreshToken, isNatural)
    }

    private fun initAuthLevel() {
        // Each branch writes the description text, marks the buttons for levels already reached as
        // done and disabled, then yields the label; for example, level 2 disables both buttons and
        // yields "认证等级：L2".
        val authLevelStr =
            when (authLevel) {
                0 -> {
                    val authLevelSpecTv: TextView = findViewById(R.id.auth_level_spec_tv)
                    authLevelSpecTv.text = "未进行用户认证"
                    "认证等级：未认证"
                }
                1 -> {
                    val authLevelSpecTv: TextView = findViewById(R.id.auth_level_spec_tv)
                    authLevelSpecTv.text = "实名认证用户"
                    val authOneTv: TextView = findViewById(R.id.auth_one_tv)
                    authOneTv.isEnabled = false
                    authOneTv.text = "已认证"
                    "认证等级：L1"
                }
                2 -> {
                    val authLevelSpecTv: TextView = findViewById(R.id.auth_level_spec_tv)
                    authLevelSpecTv.text = "实人认证用户"
                    val authTwoTv: TextView = findViewById(R.id.auth_two_tv)
                    authTwoTv.isEnabled = false
                    authTwoTv.text = "已认证"
                    val authOneTv: TextView = findViewById(R.id.auth_one_tv)
                    authOneTv.isEnabled = false
                    authOneTv.text = "已认证"
                    "认证等级：L2"
                }
                else -> ""

            }
        val twoGroup: Group = findViewById(R.id.level_two_group)
        // The second-level row is shown only for natural persons, whatever their level.
        twoGroup.visibility = if(isNatural) View.VISIBLE else View.GONE
        if (!StringUtils.isEmpty(authLevelStr)) {
            val builder = SpannableStringBuilder(authLevelStr)
            // The span starts at index 5, the length of the five-character prefix "认证等级：", so only
            // the value is coloured; for "认证等级：L2" (length 7) that is indices 5 and 6.
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_theme_color)),
                5,
                authLevelStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            val authLevelTv: TextView = findViewById(R.id.auth_level_tv)
            authLevelTv.text = builder
        }
    }

    override fun initView() {

        val topBar: JmTopBar = findViewById(R.id.top_toolbar)
        topBar.title = "用户认证"
        topBar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        val authOneButton: TextView = findViewById(R.id.auth_one_tv)
        authOneButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Accepts a click only when more than 500 ms have passed since the last accepted click
            // on this view, or when the view is Checkable; the time is recorded only for accepted
            // clicks.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(authOneButton) > 500 || authOneButton is Checkable) {
                DoubleClickUtils.setLastClickTime(authOneButton, currentTimeMillis)
                if(isNatural){
                    // Natural persons go to AuthLevelOneActivity even when accessToken is null.
                    AuthLevelOneActivity.start(this, accessToken)
                }else{
                    // The legal-person flow needs a non-null token, so a message is shown if none
                    // was loaded.
                    val token = accessToken
                    if (token == null) {
                        toastMessage("未获取到用户信息")
                    } else {
                        LegalAuthActivity.start(this, token)
                    }
                }

            }
        }

        val authTwoButton: TextView = findViewById(R.id.auth_two_tv)
        authTwoButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Uses the same 500 ms click check as the first button.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(authTwoButton) > 500 || authTwoButton is Checkable) {
                DoubleClickUtils.setLastClickTime(authTwoButton, currentTimeMillis)
                // The second level requires level 1 first; otherwise the presenter starts face
                // verification with the current token.
                if (authLevel < 1) {
                    toastMessage("请先通过L1实名认证")
                } else
                    presenter?.requestInitAuth(accessToken)
            }
        }
    }

    /**
     * 调用阿里接口后支付宝接口
     */
    fun openAlipayAuth(){
        // Form fields for the request: the FACE business code, the token, and a return URL in the
        // app's own scheme so the user comes back after scanning.
        val jo = JSONObject()
        jo["bizCode"] = "FACE"
        jo["token"] = accessToken
        jo["returnUrl"] = "izziphoneapp://alipaycallback" //支付宝实人认证回调地址，扫脸后跳回自己的APP
        HttpUtils.post("jmportalzs/interfaces/Csb/initAuthentication.do")
            .upForms(jo)
            .execute(object : RequestCallBack<String>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    toastMessage(errMsg)
                }

                override fun onSuccess(data: String) {
                    // Unparseable data becomes null, which falls through to the else branch and
                    // toasts a null message.
                    val jo = try {
                        JSON.parseObject(data)
                    } catch (e: JSONException) {
                        null
                    }
                    val success = jo?.getBooleanValue("success")
                    if (success == true) {
                        val dataJson = jo?.getJSONObject("data")
                        // Stored before launching so that the later alipayAuthCallback event
                        // queries this id; a missing id becomes "".
                        certifyId = dataJson?.getString("certifyId")?:""
                        val certifyUrl = dataJson?.getString("certifyUrl")
                        // The certify URL is UTF-8 URL-encoded into the url parameter of the
                        // alipays scheme; a missing URL encodes as an empty string.
                        val url = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(certifyUrl?:"","UTF-8")
                        val intent =  Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // resolveActivity returns null when nothing handles the alipays scheme; in
                        // that case a browser page opens instead.
                        if(intent.resolveActivity(packageManager)!=null){
                            startActivity(intent)
                        }else{
                            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.alipay.com/index.htm"))
                            webIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                            startActivity(webIntent)
                        }
                    } else {
                        toastMessage(jo?.getString("message"))
                    }
                }
            })
    }

    override fun initSuccess(certifyUrl: String, certifyId: String) {
        // Stored so the alipayAuthCallback handler can also query this id.
        this.certifyId = certifyId
        val args = JSONObject()
        args["url"] = certifyUrl
        args["certifyId"] = certifyId
        ServiceFactory.build().startService(this, args, object : ICallback {
            override fun onResponse(resultParams: MutableMap<String, String>?) {
                // The SDK's result map is round-tripped through JSON to read resultStatus.
                val sr = JSON.parseObject(JSON.toJSONString(resultParams)).getString("resultStatus")
                JLog.v(sr)
                // Only the status "9000" leads to the presenter's level load; any other or empty
                // status records the attempt and offers the Alipay route.
                if (!StringUtils.isEmpty(sr) && "9000" == sr) {
                    presenter?.requestLoadAuthLevel(accessToken, certifyId)
                } else {
                    val userId = SPUtils.getInstance().getString("userId")
                    // Uploads the user id from SPUtils together with the URL, id and status of the
                    // failed attempt.
                    uploadFaceVerify(userId, certifyUrl, certifyId, sr)

                    // The negative button starts openAlipayAuth; the positive button has no
                    // listener.
                    JmDialog.Builder(this@AuthActivity)
                        .setTitle("温馨提示")
                        .setMessage("无法通过实名认证，\n您也可选择支付宝进行辅助认证")
                        .setNegativeButton(
                            "辅助认证",
                            object : JmDialog.Builder.OnNegativeListener {
                                override fun onClick(
                                    dia: Int,
                                    name: String?,
                                    telPhone: String?
                                ) {
                                    openAlipayAuth()
                                }
                            }
                        ).setPositiveButton("返回", null).create().show()

                }
            }
        })
    }


    override fun onBackPressed() {
        // When opened from H5, the caller receives result "false" with the current level; finish
        // runs in every case.
        if(fromH5){
            val intent = Intent()
            intent.putExtra("result", "false")
            intent.putExtra("message", "页面返回")
            intent.putExtra("authLevel", authLevel)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun refreshLevel(userInfoBean: UserInfoBean) {
        // Redraws with the new level, runs initDzzz with the refreshed bean and posts
        // "refreshUser" with no payload on the bus.
        authLevel = userInfoBean.authLevel
        initAuthLevel()
        initDzzz(this, userInfoBean)
        RxBus.getInstace().post("refreshUser", null)
        // When opened from H5, the activity closes with result "true"; otherwise it stays open
        // showing the new level.
        if(fromH5){
            val intent = Intent()
            intent.putExtra("result","true")
            intent.putExtra("message", "认证成功")
            intent.putExtra("authLevel", authLevel)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun showEmptyView() {

    }
}
