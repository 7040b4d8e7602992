/*
 * Drives the login screen, which offers password login and SMS-code login for natural and legal
 * persons, plus an Alipay path that is shown only on the natural tab. initView inflates the name
 * form at once and wires its clicks. The code form's stub stays uninflated until initByCodeView
 * wires it. changeLoginTab keeps isNatural, the tab selection, the name hint and the Alipay button
 * in step. The presenter's callbacks close the shared loading dialog and then start a countdown,
 * show the activate dialog, or finish with a result. The file also holds the countdown,
 * activate-dialog and singleClick helpers that the other user screens use.
 */
package com.eldero.android.product.component.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.alipay.sdk.app.AuthTask
import com.eldero.android.complat.http.common.RxSchedulers
import com.eldero.android.complat.widget.JmEditText
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.dialog.JmDialog
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.contract.LoginContract
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.component.user.presenter.LoginPresenter
import com.eldero.android.product.utils.Rx2Timer
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.initDzzz
import com.eldero.android.product.widget.LoadingLimitingDialog
import android.arch.lifecycle.Lifecycle
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Password or SMS-code login for natural and legal persons, plus Alipay login for natural persons.
 * A success posts "login" with the caller's "from" and answers RESULT_OK with result=true.
 */
class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {

    lateinit var mTopBar: JmTopBar
    lateinit var registerTv: TextView
    lateinit var loginByNameVs: ViewStub
    lateinit var loginByCodeVs: ViewStub
    lateinit var loginByAlipayIv: ImageView

    /**
     * This is written only by changeLoginTab, which initView calls with true, so the screen opens
     * on the natural tab.
     */
    var isNatural = true
    var loadingDialog: LoadingLimitingDialog? = null
    var byNameView: View? = null
    var byCodeView: View? = null
    /**
     * This comes from the "from" extra and may be null. It is passed unchanged with the "login"
     * RxBus event.
     */
    private var from: String? = null
    private var codeTimer: Rx2Timer? = null

    companion object {
        fun start(context: Context, from: String?) {
            val intent = Intent(context, LoginActivity::class.java).putExtra("from", from)
            // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
            // is not an Activity, such as an application or service context.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getContentViewId(): Int = R.layout.login_activity

    override fun setPresenter() {
        presenter = LoginPresenter()
    }

    override fun initView() {
        mTopBar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        registerTv.setOnClickListener(RegisterOneClick(registerTv, 500, this))
        loginByAlipayIv.setOnClickListener(AuthV2Click(loginByAlipayIv, 500, this))
        val naturalTab = findViewById<TextView>(R.id.natural_login_tab_tv)
        naturalTab.setOnClickListener(NaturalLoginTabClick(naturalTab, 500, this) { changeLoginTab(it) })
        val legalTab = findViewById<TextView>(R.id.legal_login_tab_tv)
        legalTab.setOnClickListener(LegalLoginTabClick(legalTab, 500, this) { changeLoginTab(it) })

        // Inflating here puts the name form's views into the hierarchy. The findViewById calls
        // below, and the hint lookup in changeLoginTab, only find them after this step.
        byNameView = loginByNameVs.inflate()
        val submit = findViewById<JmRoundButton>(R.id.login_name_submit_btn)
        submit.setOnClickListener(NameLoginSubmitClick(submit, 500, this))
        val hidePwd = findViewById<ImageView>(R.id.hide_pwd_iv)
        hidePwd.setOnClickListener(TogglePasswordVisibilityClick(hidePwd, 500, this))
        val forget = findViewById<TextView>(R.id.forget_password_tv)
        forget.setOnClickListener(ForgetPasswordClick(forget, 500, this))
        val byCode = findViewById<TextView>(R.id.login_by_code_tv)
        byCode.setOnClickListener(ShowByCodeLoginClick(byCode, 500, this))

        // The dialog is built before any request can run, and every callback below closes it
        // through a safe call.
        loadingDialog = LoadingLimitingDialog.LoadingBuilder(this).setTipWord("正在登录").create()
        // This must run after the name form is inflated, because changeLoginTab sets the hint on
        // login_name_et from that form.
        changeLoginTab(true)
    }

    override fun initData() {
        from = intent.getStringExtra("from")
    }

    /**
     * Called once, when the SMS-code form is first inflated.
     */
    fun initByCodeView() {
        val sendCode = findViewById<JmRoundButton>(R.id.login_send_code_btn)
        sendCode.setOnClickListener(LoginByCodeSendCodeClick(sendCode, 500, this))
        val submit = findViewById<JmRoundButton>(R.id.login_code_submit_btn)
        submit.setOnClickListener(LoginByCodeSubmitClick(submit, 500, this))
        val byName = findViewById<JmRoundButton>(R.id.login_by_name_btn)
        byName.setOnClickListener(ShowByNameLoginClick(byName, 500, this))
    }

    /**
     * The views are looked up by id on every call. Switching tabs changes only the hint text and
     * keeps whatever the user has typed.
     */
    private fun changeLoginTab(isNatural: Boolean) {
        this.isNatural = isNatural
        findViewById<TextView>(R.id.natural_login_tab_tv).isSelected = isNatural
        findViewById<TextView>(R.id.legal_login_tab_tv).isSelected = !isNatural
        findViewById<JmEditText>(R.id.login_name_et).setHint(if (isNatural) R.string.login_name_by_natural_hint else R.string.login_name_by_legal_hint)
        // Alipay login yields natural-person accounts only.
        loginByAlipayIv.visibility = if (isNatural) View.VISIBLE else View.GONE
    }

    /**
     * 支付宝授权登录: the auth code and Alipay user id from the auth result go to applogin.
     */
    fun authV2() {
        // target_id takes the current time in milliseconds, so each auth request carries a
        // different value.
        val authInfo = "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&app_name=mc&auth_type=AUTHACCOUNT" +
                "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=YOUR_ALIPAY_PID&product_id=APP_FAST_LOGIN" +
                "&scope=kuaijie&target_id=" + System.currentTimeMillis()
        // AuthTask.authV2 waits for the user to finish in the Alipay flow, so it is wrapped in a
        // callable. The ON_DESTROY binding drops the result if the screen is destroyed first.
        Observable.fromCallable { AuthTask(this).authV2(authInfo, true) }
            .compose(RxSchedulers.applySchedulers())
            .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe({ result ->
                val fields = (result["result"] ?: "").split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") }
                // Only this exact pair of status strings moves on to the server login. Any other
                // pair, or a missing pair, shows the failure toast.
                if ("9000" == result["resultStatus"] && "200" == fields["result_code"]) {
                    loadingDialog?.show()
                    // A missing auth_code or user_id is sent as an empty string, not null.
                    presenter.requestAlipayLogin(fields["auth_code"] ?: "", fields["user_id"] ?: "")
                } else {
                    toastMessage("支付宝授权失败")
                }
            }, { toastMessage(it.message) })
    }

    /**
     * login_send_code_btn lives in the code form, so this relies on that stub having been inflated
     * before a code was requested.
     */
    override fun sendSuccess() {
        loadingDialog?.dismiss()
        codeTimer = startCodeCountDown(findViewById(R.id.login_send_code_btn))
    }

    override fun loginWaiting() {
        loadingDialog?.startCountTime()
    }

    override fun activateUser(message: String?) {
        loadingDialog?.dismiss()
        showActivateDialog(message)
    }

    override fun loginSuccessed(userInfoBean: UserInfoBean) {
        loadingDialog?.dismiss()
        // These calls run in order. The user info is handed to initDzzz, then the "login" event is
        // posted, and the result is set before finish so the caller receives RESULT_OK with
        // result=true.
        initDzzz(this, userInfoBean)
        RxBus.getInstace().post("login", from)
        setResult(Activity.RESULT_OK, Intent().putExtra("result", true))
        finish()
    }

    /**
     * Every path that reports a message also closes the loading dialog. The Alipay error paths in
     * authV2 rely on this.
     */
    override fun toastMessage(message: String?) {
        super.toastMessage(message)
        loadingDialog?.dismiss()
    }

    override fun showEmptyView() {
    }

    override fun onDestroy() {
        codeTimer?.stop()
        super.onDestroy()
    }
}

/**
 * 60 s countdown on a send-code button, which stays disabled until it ends.
 */
internal fun startCodeCountDown(button: TextView): Rx2Timer {
    button.isEnabled = false
    val timer = Rx2Timer.builder().take(60).period(1).unit(TimeUnit.SECONDS)
        .onEmit(Consumer<Long> { button.text = "${it}s" })
        .onComplete(Action {
            button.isEnabled = true
            button.text = "重新获取"
        }).build()
    timer.start()
    return timer
}

/**
 * The account is disabled: offers the re-enable screen.
 */
internal fun Activity.showActivateDialog(message: String?) {
    JmDialog.Builder(this)
        .setTitle("温馨提示")
        .setMessage(message ?: "该账号已被注销，是否重新激活？")
        .setPositiveButton("去激活", object : JmDialog.Builder.OnPositiveListener {
            override fun onClick(which: Int, data1: String?, data2: String?) {
                startActivity(Intent(this@showActivateDialog, EnableUserActivity::class.java))
            }
        })
        .setNegativeButton("取消", null).create().show()
}
