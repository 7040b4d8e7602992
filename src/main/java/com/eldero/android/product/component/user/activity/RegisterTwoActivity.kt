package com.eldero.android.product.component.user.activity

import android.content.Context
import android.content.Intent
import android.widget.Checkable

import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.JmEditText
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.contract.RegisterContract
import com.eldero.android.product.component.user.presenter.RegisterPresenter
import com.eldero.android.product.widget.LoadingLimitingDialog

class RegisterTwoActivity : BaseActivity<RegisterPresenter>(), RegisterContract.View {
    var loadingDialog: LoadingLimitingDialog? = null
    /**
     * Phone and code come from the previous step and are handed to the presenter through
     * getPhone/getCode.
     */
    override var phone: String? = ""
    override var code: String? = ""
    var isNatural = false

    companion object {
        fun start(context: Context, phone: String, code: String, isNatural: Boolean) {
            val intent = Intent(context, RegisterTwoActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("code", code)
            intent.putExtra("isNatural", isNatural)
            context.startActivity(intent)
        }
    }

    /**
     * Each getter reads its field fresh at call time, so the presenter sees the current input.
     */
    override val userName: String get() {
        return findViewById<JmEditText>(R.id.username_et).text.toString()
    }

    override val password: String get() {
        return findViewById<JmEditText>(R.id.password_et).text.toString()
    }

    override val idNumber: String get() {
        return findViewById<JmEditText>(R.id.idnumber_et).text.toString()
    }

    override val confirmPassword: String get() {
        return findViewById<JmEditText>(R.id.confirm_password_et).text.toString()
    }

    override fun getContentViewId(): Int {
        return R.layout.register_two_activity
    }

    override fun initData() {
        // With no intent, phone and code stay "" and isNatural stays false. With an intent but no
        // extra, isNatural defaults to true.
        if (intent != null) {
            phone = intent.getStringExtra("phone")
            code = intent.getStringExtra("code")
            isNatural = intent.getBooleanExtra("isNatural", true)
            // isNatural picks the title here (personal vs legal-person registration) and is passed
            // to requestRegister.
            findViewById<JmTopBar>(R.id.top_toolbar).setTitle(if (isNatural) "个人注册" else "法人注册")
        }
    }

    override fun initView() {
        findViewById<JmTopBar>(R.id.top_toolbar).setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        val registerBtn = findViewById<JmRoundButton>(R.id.register_submit_btn)
        registerBtn.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms
            if (currentTime - DoubleClickUtils.getLastClickTime(registerBtn) > 500L || registerBtn is Checkable) {
                DoubleClickUtils.setLastClickTime(registerBtn, currentTime)
                // The dialog opens before the request. registerSuccessed or any toastMessage call
                // closes it.
                loadingDialog?.show()
                presenter.requestRegister(isNatural)
            }
        }
        // Built after the listener is attached, but clicks only arrive once initView has returned.
        loadingDialog = LoadingLimitingDialog.LoadingBuilder(this).setTipWord("正在注册中").create()
    }

    override fun setPresenter() {
        presenter = RegisterPresenter()
    }

    override fun showEmptyView() {

    }


    override fun registerWaiting() {
        loadingDialog?.startCountTime()
    }

    override fun verifyCodeSuccess() {

    }

    override fun sendSuccess() {

    }

    /**
     * Every toast also dismisses the loading dialog, so errors reported as toasts end the loading
     * state.
     */
    override fun toastMessage(message: String?) {
        super.toastMessage(message)
        loadingDialog?.dismiss()
    }

    override fun registerSuccessed() {
        loadingDialog?.dismiss()
        onBackPressed()
    }

    override fun activateUser(message: String?) {

    }

}
