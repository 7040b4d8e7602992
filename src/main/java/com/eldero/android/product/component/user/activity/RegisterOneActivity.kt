/*
 * Drives registration step one: sending an SMS code to a phone number and checking that code. Both
 * taps show the shared loading dialog and call RegisterPresenter. The presenter reads phone and
 * code through the View getters, and gets null from the getters for fields this step lacks. Each
 * callback closes the dialog, then either starts the resend countdown, shows the activate dialog,
 * or opens RegisterTwoActivity with the checked phone and code and finishes. The file also defines
 * singleClick, the 500 ms tap filter that all three user screens use.
 */
package com.eldero.android.product.component.user.activity

import android.content.Context
import android.content.Intent
import android.widget.Checkable
import android.widget.EditText
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.contract.RegisterContract
import com.eldero.android.product.component.user.presenter.RegisterPresenter
import com.eldero.android.product.utils.Rx2Timer
import com.eldero.android.product.widget.LoadingLimitingDialog

/**
 * Registration step one: the phone number and its SMS code are checked, then step two takes the
 * account details.
 */
class RegisterOneActivity : BaseActivity<RegisterPresenter>(), RegisterContract.View {

    lateinit var jmTopBar: JmTopBar
    lateinit var phoneEt: EditText
    lateinit var sendCodeBtn: JmRoundButton
    lateinit var codeEt: EditText
    lateinit var nextBtn: JmRoundButton

    var isNatural = true
    private var loadingDialog: LoadingLimitingDialog? = null
    private var codeTimer: Rx2Timer? = null

    companion object {
        fun start(context: Context, isNatural: Boolean) {
            context.startActivity(Intent(context, RegisterOneActivity::class.java).putExtra("isNatural", isNatural))
        }
    }

    /**
     * RegisterContract.View is shared with the later registration step. This screen has no name,
     * password or ID number inputs, so those getters return null.
     */
    override val userName: String? get() = null
    override val password: String? get() = null
    override val confirmPassword: String? get() = null
    override val idNumber: String? get() = null
    override val phone: String? get() = phoneEt.text.toString().trim()
    override val code: String? get() = codeEt.text.toString().trim()

    override fun getContentViewId(): Int = R.layout.register_one_activity

    override fun setPresenter() {
        presenter = RegisterPresenter()
    }

    override fun initView() {
        jmTopBar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        // The dialog is created before the listeners that show it. It is closed in sendSuccess,
        // verifyCodeSuccess, activateUser and toastMessage.
        loadingDialog = LoadingLimitingDialog.LoadingBuilder(this).setTipWord("请稍候").create()
        sendCodeBtn.setOnClickListener {
            if (singleClick(sendCodeBtn)) {
                loadingDialog?.show()
                presenter.requestSendCode(isNatural)
            }
        }
        nextBtn.setOnClickListener {
            if (singleClick(nextBtn)) {
                loadingDialog?.show()
                presenter.requestVerifyCode(isNatural)
            }
        }
    }

    override fun initData() {
        isNatural = intent.getBooleanExtra("isNatural", true)
        jmTopBar.setTitle(if (isNatural) "个人注册" else "法人注册")
    }

    override fun sendSuccess() {
        loadingDialog?.dismiss()
        codeTimer = startCodeCountDown(sendCodeBtn)
    }

    override fun registerWaiting() {
        loadingDialog?.startCountTime()
    }

    override fun verifyCodeSuccess() {
        loadingDialog?.dismiss()
        // Both getters build strings from the EditTexts and never return null, so the !! operators
        // cannot throw here. The phone and code are read again at this moment. finish() removes
        // step one, so Back from step two does not return to it.
        RegisterTwoActivity.start(this, phone!!, code!!, isNatural)
        finish()
    }

    override fun registerSuccessed() {
    }

    override fun activateUser(message: String?) {
        loadingDialog?.dismiss()
        showActivateDialog(message)
    }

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
 * Accepts one click per 500 ms on the view, as the click classes of this package do.
 */
internal fun singleClick(view: android.view.View): Boolean {
    val now = System.currentTimeMillis()
    if (now - DoubleClickUtils.getLastClickTime(view) > 500L || view is Checkable) {
        DoubleClickUtils.setLastClickTime(view, now)
        return true
    }
    return false
}
