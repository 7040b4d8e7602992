/*
 * Collects a legal-person authentication form and acts as the view for LegalAuthPresenter. The
 * spinners and the gender radio group write legalType, nation and gender as the user picks, while
 * companyName, creditCode, legalName and idCode read their text fields on every access. A
 * throttled submit click calls presenter.requestAuth with the access token taken from the Intent.
 * authSuccess, the contract's success hook, posts an authSuccess event on RxBus and leaves the
 * screen.
 */
package com.eldero.android.product.component.user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.Checkable
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.contract.LegalAuthContract
import com.eldero.android.product.component.user.presenter.LegalAuthPresenter
import com.eldero.android.product.utils.RxBus
import kotlinx.android.synthetic.main.legal_auth_activity.*

class LegalAuthActivity : BaseActivity<LegalAuthPresenter>(), LegalAuthContract.View {
    override fun authSuccess() {
        // Subscribers receive the authSuccess event with the value true before this screen goes
        // back.
        RxBus.getInstace().post("authSuccess", true)
        onBackPressed()
    }

    // These defaults hold until a spinner or radio selection replaces them. legalType and gender
    // are string codes that start at "0".
    override var legalType: String? = "0"
    override var gender: String? = "0"
    override var nation: String? = "汉族"
    // Stays empty until initData copies in the extra that start puts in the Intent.
    private var accessToken: String = ""

    companion object {
        fun start(context: Context, accessToken: String) {
            val intent = Intent(context, LegalAuthActivity::class.java)
            intent.putExtra("accessToken", accessToken)
            context.startActivity(intent)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.legal_auth_activity
    }

    override fun initData() {
        intent?.run {
            accessToken = getStringExtra("accessToken")
        }
    }

    override fun initView() {
        top_toolbar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        legal_type_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position becomes the code, so the third entry gives "2".
                legalType = position.toString()
            }
        }

        nation_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the text of the selected item rather than its position.
                nation = nation_spinner.selectedItem.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Only the two known radio ids change gender: the man button gives "0" and the woman
        // button gives "1". Any other id leaves gender unchanged.
        gender_rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.gender_man_rb -> {
                    gender = "0"
                }
                R.id.gender_woman_rb -> {
                    gender = "1"
                }
            }
        }

        auth_submit_btn.setOnClickListener {
            // Ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Same 500 ms throttle as the other screens: the click passes if more than 500 ms have
            // elapsed since the last click on this button, or if the view is Checkable.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(auth_submit_btn) > 500L || auth_submit_btn is Checkable) {
                DoubleClickUtils.setLastClickTime(auth_submit_btn, currentTimeMillis)
                // The presenter receives only the token here; the form values are exposed through
                // this view's properties.
                presenter.requestAuth(accessToken)
            }
        }
    }

    override val companyName: String? get() {
        // Read fresh on every access, so the latest input is always returned. An empty field gives
        // an empty string, not null.
        return company_name_et.text.toString()
    }

    override val creditCode: String? get() {
        return credit_code_et.text.toString()
    }

    override val legalName: String? get() {
        return legal_name_et.text.toString()
    }

    override val idCode: String? get() {
        return idcode_et.text.toString()
    }

    override fun setPresenter() {
        // The presenter must be assigned here before the submit listener can use it.
        presenter = LegalAuthPresenter()
    }

    override fun showEmptyView() {

    }


}
