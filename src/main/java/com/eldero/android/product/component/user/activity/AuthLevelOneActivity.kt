/*
 * Collects a name, an ethnic group, an ID card number and a gender choice, checks them, and passes
 * them with the access token from the launching intent to AuthPresenter for first-level
 * verification. start() puts the token in the extras, and initData() reads it back before any
 * submit can use it. Each accepted submit shows one shared loading dialog, which closes when the
 * presenter calls authSuccess() or any message goes through toastMessage(). On success an
 * "authSuccess" event goes out on RxBus and the screen closes.
 */
package com.eldero.android.product.component.user.activity

import android.content.Context
import android.content.Intent
import android.widget.Checkable
import android.widget.EditText
import android.widget.RadioGroup

import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.contract.AuthContract
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.component.user.presenter.AuthPresenter
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.widget.LoadingLimitingDialog

class AuthLevelOneActivity : BaseActivity<AuthPresenter>(),AuthContract.View {
    // Set by AuthLevelOneActivity_ViewBinding.
    lateinit var jmTopBar: com.eldero.android.complat.widget.JmTopBar
    lateinit var genderRg: android.widget.RadioGroup
    lateinit var realnameEt: android.widget.EditText
    lateinit var nationEt: android.widget.EditText
    lateinit var idnumberEt: android.widget.EditText
    lateinit var expEt: android.widget.EditText
    lateinit var submitBtn: com.eldero.android.complat.widget.roundwidget.JmRoundButton

    companion object {
        /**
         * The token may be null; it is stored under "access_token", the same key initData() reads,
         * so both keys must stay in step.
         */
        fun start(context: Context,access_token:String?) {
            val intent = Intent(context, AuthLevelOneActivity::class.java)
            intent.putExtra("access_token",access_token)
            context.startActivity(intent)
        }
    }

    private var accessToken:String? = null
    /**
     * "0" is the man button and "1" is any other checked id; it stays "0" if the user never
     * touches the group.
     */
    private var gender = "0"
    private var loadingDialog:LoadingLimitingDialog?=null
    override fun setPresenter() {
        presenter = AuthPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.auth_level_one_activity
    }

    override fun initData() {
        accessToken = intent?.getStringExtra("access_token")
    }

    override fun initView() {
        val topToolBar = findViewById<JmTopBar>(R.id.top_toolbar)
        topToolBar.setOnLeftClickListener(object :JmTopBar.OnLeftClickListener{
            override fun onClick() {
                onBackPressed()
            }
        })
        // The dialog is built once here and reused for every submit; the ?. calls elsewhere skip
        // it if initView() has not run.
        loadingDialog  = LoadingLimitingDialog.LoadingBuilder(this).setTipWord("正在完成认证").create()
        val genderRg = findViewById<RadioGroup>(R.id.gender_rg)
        genderRg.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Only gender_man_rb gives "0", so any other or future button in the group sends
                // "1".
                gender = if (checkedId==R.id.gender_man_rb){
                    "0"
                }else{
                    "1"
                }
            }
        })

        val authSubmitBtn = findViewById<JmRoundButton>(R.id.auth_submit_btn)
        authSubmitBtn.setOnClickListener {
            // ignore repeated taps within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Passes when more than 500 ms have gone by since the last accepted tap, or always if
            // the button is Checkable; e.g. an accepted tap at 1000 ms and a new one at 1400 ms
            // gives 400, so it is dropped. The time is stored only for accepted taps.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(authSubmitBtn) > 500L || authSubmitBtn is Checkable) {
                DoubleClickUtils.setLastClickTime(authSubmitBtn, currentTimeMillis)
                val realname = findViewById<EditText>(R.id.realname_et).text.toString()
                val nation = findViewById<EditText>(R.id.nation_et).text.toString()
                val idnumber = findViewById<EditText>(R.id.idnumber_et).text.toString()
                // Branches run top to bottom, so only the first problem is shown, and isIDCard
                // only sees a non-empty number.
                when {
                    StringUtils.isEmpty(realname) -> {
                        toastMessage("请输入您的姓名")
                    }
                    StringUtils.isEmpty(nation) -> {
                        toastMessage("请输入民族")
                    }
                    StringUtils.isEmpty(idnumber) -> {
                        toastMessage("请输入身份证号码")
                    }
                    !StringUtils.isIDCard(idnumber) -> {
                        toastMessage("身份证号不正确，请重新输入")
                    }
                    else ->{
                        // The dialog opens before the request and stays up until authSuccess() or
                        // toastMessage() closes it.
                        loadingDialog?.show()
                        presenter?.requestLevelOneAuth(accessToken,realname,idnumber,gender,nation)

                    }
                }
            }

        }

    }

    override fun initSuccess(certifyUrl: String, certifyId: String) {
        //ignore
    }

    override fun authSuccess() {
        loadingDialog?.dismiss()
        // Listeners get the event before the screen closes.
        RxBus.getInstace().post("authSuccess",true)
        onBackPressed()
    }

    override fun refreshLevel(userInfoBean: UserInfoBean) {
        //ignore
    }


    /**
     * Closing the dialog here means any error message sent through this method also ends the
     * loading state.
     */
    override fun toastMessage(message: String?) {
        super.toastMessage(message)
        loadingDialog?.dismiss()
    }

    override fun showEmptyView() {
        //ignore
    }
}
