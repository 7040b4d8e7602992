/*
 * Shows a contact page with a top bar that goes back and two buttons. Each button opens the dialer
 * for a fixed number, using an intent built by IntentUtils.
 */
package com.eldero.android.product.appproject

import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.utils.IntentUtils
import com.eldero.android.complat.utils.setSingleClick
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity

class ContactUsActivity : BaseActivity<BasePresenter<IView>>() {
    override fun getContentViewId(): Int {
        return R.layout.contact_us_activity
    }

    override fun setPresenter() {
    }

    override fun initView() {
        val topToolbar = findViewById<JmTopBar>(R.id.top_toolbar)
        // The left action of the top bar behaves like the system back key.
        topToolbar.setOnLeftClickListener { onBackPressed() }
        val callOneBtn = findViewById<JmRoundButton>(R.id.call_one_btn)
        // Both buttons pass 500L to setSingleClick, and each starts the dial intent for its own
        // number.
        callOneBtn.setSingleClick(500L) {
            startActivity(
                    IntentUtils.getDialIntent("0000-00000001")
            )
        }
        val callTwoBtn = findViewById<JmRoundButton>(R.id.call_two_btn)
        callTwoBtn.setSingleClick(500L) {
            startActivity(
                    IntentUtils.getDialIntent("0000-00000002")
            )
        }
    }

    /**
     * Nothing is loaded here, because the page needs only the views wired in initView.
     */
    override fun initData() {
    }

    override fun showEmptyView() {
    }
}
