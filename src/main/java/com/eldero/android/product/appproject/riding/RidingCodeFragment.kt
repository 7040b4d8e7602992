/*
 * Fragment showing the riding-code layout, with its title passed in through the arguments bundle.
 * newInstance stores the title, initView looks up and sizes the status-bar spacer and header
 * image, and initData puts the title on the top bar. initData uses jmTopBar, which only initView
 * assigns, so initView must run first.
 */
package com.eldero.android.product.appproject.riding

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseFragment

class RidingCodeFragment : BaseFragment<BasePresenter<IView>>() {
    /**
     * These lateinit views throw UninitializedPropertyAccessException if read before initView
     * assigns them.
     */
    private lateinit var statusBar: View
    private lateinit var jmTopBar: JmTopBar
    private lateinit var topbgIv: ImageView

    companion object {
        @JvmStatic
        fun newInstance(title: String): Fragment {
            val args = Bundle()
            args.putString("title", title)
            val fragment = RidingCodeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.riding_code_fragment
    }

    override fun setPresenter() {

    }

    override fun initView() {
        statusBar = rootView.findViewById(com.eldero.izhengzhou.android.R.id.status_bar_view)
        jmTopBar = rootView.findViewById(com.eldero.izhengzhou.android.R.id.top_toolbar)
        topbgIv = rootView.findViewById(R.id.top_bg_iv)
        statusBar.layoutParams.height = BarUtils.getStatusBarHeight()
        // The header height follows the card width (screen width minus 30dp) at a 94:343 ratio.
        // For a 1080px screen where 30dp is 90px: 990 * 94 / 343 = 271. Multiplying before
        // dividing matters, because 94 / 343 alone is 0 in integer math.
        topbgIv.layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30f)) * 94 / 343
    }

    override fun initData() {
        // A missing argument passes null as the title.
        jmTopBar.setTitle(arguments?.getString("title"))
    }

    override fun showEmptyView() {

    }

}
