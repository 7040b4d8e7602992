/*
 * Drives the forgotten-password screen. It hands the send-code and submit taps to
 * ForgetPasswordPresenter, and the presenter reads phone, code and both passwords back through the
 * View getters. The presenter's callbacks then do the visible work: sendSuccess starts the resend
 * countdown on the button, activateUser offers re-enabling the account, and submitSuccessed closes
 * the screen. The countdown timer is kept in a field so that onDestroy can stop it.
 */
package com.eldero.android.product.component.user.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.contract.ForgetPasswordContract
import com.eldero.android.product.component.user.presenter.ForgetPasswordPresenter
import com.eldero.android.product.utils.Rx2Timer

/**
 * 忘记密码: a new password is set with an SMS code sent to the account's phone.
 */
class ForgetPasswordActivity : BaseActivity<ForgetPasswordPresenter>(), ForgetPasswordContract.View {

    lateinit var jmTopBar: JmTopBar
    lateinit var phoneEt: EditText
    lateinit var sendCodeBtn: JmRoundButton
    lateinit var codeEt: EditText
    lateinit var passwordEt: EditText
    lateinit var confirmPwdEt: EditText
    lateinit var submitBtn: JmRoundButton

    /**
     * This is true until initData replaces it with the "isNatural" extra, and that read also falls
     * back to true when the extra is absent. It is passed to every presenter request.
     */
    private var isNatural = true
    private var codeTimer: Rx2Timer? = null

    companion object {
        fun start(context: Context, isNatural: Boolean) {
            context.startActivity(Intent(context, ForgetPasswordActivity::class.java).putExtra("isNatural", isNatural))
        }
    }

    /**
     * The password getters return the raw text, while phone and code are trimmed. Leading or
     * trailing spaces therefore stay part of a password.
     */
    override val password: String? get() = passwordEt.text.toString()
    override val phone: String? get() = phoneEt.text.toString().trim()
    override val code: String? get() = codeEt.text.toString().trim()
    override val confirmPassword: String? get() = confirmPwdEt.text.toString()

    override fun getContentViewId(): Int = R.layout.forget_password_activity

    override fun setPresenter() {
        presenter = ForgetPasswordPresenter()
    }

    override fun initView() {
        jmTopBar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        // singleClick drops a repeat tap within 500 ms, so a quick double tap sends only one
        // request.
        sendCodeBtn.setOnClickListener {
            if (singleClick(sendCodeBtn)) presenter.requestSendCode(isNatural)
        }
        submitBtn.setOnClickListener {
            if (singleClick(submitBtn)) presenter.requestForgetSubmit(isNatural)
        }
    }

    override fun initData() {
        isNatural = intent.getBooleanExtra("isNatural", true)
    }

    override fun sendSuccess() {
        // The returned timer is stored so onDestroy can stop a countdown that is still running.
        codeTimer = startCodeCountDown(sendCodeBtn)
    }

    override fun activateUser() {
        showActivateDialog(null)
    }

    override fun submitSuccessed() {
        finish()
    }

    override fun showEmptyView() {
    }

    override fun onDestroy() {
        // Stopping the timer here means its callbacks no longer write to the button once the
        // activity is being destroyed.
        codeTimer?.stop()
        super.onDestroy()
    }
}
