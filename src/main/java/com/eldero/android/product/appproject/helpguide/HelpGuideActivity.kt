/*
 * Shows the help guide in a full-screen ViewPager with the status bar hidden, and leaves it for
 * MainActivity either when the last image is clicked or when the user drags past the last page.
 * Both exits start MainActivity, store false under "show" in the "showGuide" preferences and
 * finish this activity. The page listener detects the drag exit through three callbacks that work
 * together. onPageSelected marks whether the last page is current, onPageScrolled keeps the first
 * offset of a drag in max, and onPageScrollStateChanged decides when scrolling settles.
 */
package com.eldero.android.product.appproject.helpguide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.ViewGroup
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.product.appproject.MainActivity

class HelpGuideActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var mAdapter: HelpGuidAdapter? = null
    /**
     * First non-zero pixel offset seen during the current drag, or 0 if the pager never moved;
     * reset at every idle state.
     */
    private var max = 0

    companion object {
        fun intent(activity: Activity) {
            activity.startActivity(Intent(activity, HelpGuideActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewPager = ViewPager(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setContentView(viewPager)
        BarUtils.hideStatusBar(this,false)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager?.run {
            this.removeAllViews()
            viewPager = null
        }
        System.gc()
    }

    private fun initView() {
        mAdapter = HelpGuidAdapter().apply {
            // Handles the click on the last page; it does the same work as the drag-past-the-end
            // exit below.
            setListener {
                startActivity(Intent(this@HelpGuideActivity, MainActivity::class.java))
                val sharedPreferences = SPUtils.getInstance("showGuide")
                sharedPreferences.put("show",false)
                finish()
            }
        }
        viewPager!!.adapter = mAdapter
        viewPager!!.addOnPageChangeListener(this)
    }

    /**
     * True while the selected page is the adapter's last one; updated by onPageSelected.
     */
    private var isLastPage = false

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Dragging beyond the last page moves nothing, so offsets stay 0 and this branch
            // exits. Dragging back from page 2 reports positive offsets, which makes max non-zero,
            // so the guide stays open. Arriving at page 2 from page 1 also produces offsets, so
            // reaching the last page alone does not exit.
            if (max == 0 && isLastPage) {
                startActivity(Intent(this@HelpGuideActivity, MainActivity::class.java))
                val sharedPreferences = SPUtils.getInstance("showGuide")
                sharedPreferences.put("show", false)
                finish()
            }
            // Cleared on every idle state so the next drag is measured from scratch.
            max = 0
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only the first reported offset is kept; later callbacks in the same drag leave max alone
        // once it is non-zero.
        if (max == 0) max = Math.max(max, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // With three pages this is true only for position 2.
        isLastPage = position == mAdapter!!.count - 1
    }

}
