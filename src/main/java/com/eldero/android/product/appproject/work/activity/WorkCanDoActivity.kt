/*
 * Shows a work list under a header in one RecyclerView, loading pages through WorkListPresenter
 * and reacting to header choices, pull-to-refresh and load-more. initView builds a DelegateAdapter
 * whose first sub-adapter is the header; the presenter's callbacks then put either the list
 * adapter or a no-data adapter in the second slot. forUser and areaCode hold the current filter
 * and are reused by every request, and pageNum tracks the last page loaded so load-more asks for
 * the next one. The first load and each "changeSite" bus event reread the stored area before
 * refreshing.
 */
package com.eldero.android.product.appproject.work.activity

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.site.SiteActivity
import com.eldero.android.product.appproject.work.adapter.WorkListAdapter
import com.eldero.android.product.appproject.work.adapter.WorkNoDataAdapter
import com.eldero.android.product.appproject.work.adapter.WorkTopAdapter
import com.eldero.android.product.appproject.work.contract.WorkListContract
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.appproject.work.presenter.WorkListPresenter
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.widget.DispatchRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class WorkCanDoActivity : BaseActivity<WorkListPresenter>(), WorkListContract.View {

    companion object {

        /**
         * Opens the screen with the given title as the "title" extra, which initData shows in the
         * top bar.
         */
        fun start(context: Context,title :String) {
            var intent = Intent(context,WorkCanDoActivity::class.java)
            intent?.let { it.putExtra("title",title) }
            context.startActivity(intent)
        }
    }

    private lateinit var lm: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var workTopAdapter: WorkTopAdapter
    private lateinit var workListAdapter: WorkListAdapter

    /**
     * Filter sent with every request; the two header choices set it, and it starts as the first
     * choice's value.
     */
    private var forUser = "01"
    /**
     * Last page shown: reset to 1 on refresh and raised only when a more-page arrives, so a
     * load-more that gets no list asks for the same page again.
     */
    private var pageNum = 1
    /**
     * Filled from preferences in requestList and empty until then.
     */
    private var areaCode = ""

    override fun getContentViewId(): Int {
        return R.layout.work_guide_activity
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // A missing title extra leaves the bar with an empty title.
        findViewById<JmTopBar>(R.id.top_toolbar).setTitle(intent?.getStringExtra("title") ?: "")
        requestList()
        // Each "changeSite" event rereads the stored area and refreshes; the subscription ends at
        // ON_DESTROY so it does not outlive the screen.
        RxBus.getInstace().toObservable("changeSite")
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe {
                    requestList()
                }
    }

    /**
     * Reads the saved area code and name, using the given defaults when none is stored, shows the
     * name in the header and asks for page one. workTopAdapter is lateinit, so this must run after
     * initView has assigned it.
     */
    private fun requestList() {
        areaCode = SPUtils.getInstance().getString("areaCode", "410100000000")
        val areaName = SPUtils.getInstance().getString("areaName", "郑州市")
        workTopAdapter.notifySite(areaName)
        presenter.requestRefreshList(areaCode, forUser, null, null, null, true)
    }

    override fun initView() {
        findViewById<JmTopBar>(R.id.top_toolbar).setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        lm = VirtualLayoutManager(this)

        val viewPool = RecyclerView.RecycledViewPool()
        // Caps the pool per view type: one view for types 0 and 2 and ten for type 1.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 10)
        viewPool.setMaxRecycledViews(2, 1)

        delegateAdapter = DelegateAdapter(lm, true)
        val recyclerView = findViewById<DispatchRecyclerView>(R.id.general_recycler_view)
        recyclerView.layoutManager = lm
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = delegateAdapter

        // The header is added first, so it stays at index 0 and the body sub-adapter always sits
        // at index 1.
        workTopAdapter = WorkTopAdapter()
        workTopAdapter.setOnItemClickListener(object : WorkTopAdapter.OnItemClickListener {
            override fun chooseGrWorkList() {
                // Each header choice changes forUser and refreshes from the first page in the
                // current area.
                forUser = "01"
                presenter.requestRefreshList(areaCode, forUser, null, null, null, true)
            }

            override fun chooseFrWorkList() {
                forUser = "02,03,04,05,06,07"
                presenter.requestRefreshList(areaCode, forUser, null, null, null, true)
            }

            override fun chooseSite() {
                startActivityForResult(Intent(this@WorkCanDoActivity, SiteActivity::class.java), 100)
            }

            override fun onDeptClick() {
                WorkDeptActivity.start(this@WorkCanDoActivity, areaCode)
            }

            override fun onThemeCkick() {
                WorkThemeActivity.start(this@WorkCanDoActivity, forUser)
            }
        })
        delegateAdapter.addAdapter(workTopAdapter)

        // Created once and reused; showRefreshList adds it back to the delegate on every refresh.
        workListAdapter = WorkListAdapter()

        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                presenter.requestRefreshList(areaCode, forUser, null, null, null, true)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Asks for the page after pageNum. For example, after a refresh pageNum is 1, so
                // "2" is sent, and showMoreList then sets pageNum to 2.
                presenter.requestMoreList(areaCode, forUser, null, null, null, (pageNum + 1).toString(), true)
            }
        })
    }

    override fun setPresenter() {
        this.presenter = WorkListPresenter()
    }

    override fun showEmptyView() {
        // When the delegate holds at least two items, the body sub-adapter at index 1 (the list or
        // an earlier no-data view) is dropped, so only one body follows the header.
        if (delegateAdapter.itemCount >= 2) {
            delegateAdapter.removeAdapter(1)
        }
        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setEnableLoadMore(false)
        // The measured height of the item at position 0, the header, or 0 when it is not laid out,
        // is passed to the no-data adapter.
        val view = lm.findViewByPosition(0)
        val height = view?.measuredHeight ?: 0
        val workNoDataAdapter = WorkNoDataAdapter(height)
        delegateAdapter.addAdapter(workNoDataAdapter)
    }

    override fun showMoreList(list: MutableList<WorkListBean>) {
        pageNum += 1
        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).finishLoadMore()
        workListAdapter.notifyMore(list)
    }

    override fun showRefreshList(list: MutableList<WorkListBean>) {
        pageNum = 1
        // Same slot replacement as in showEmptyView, after which the list adapter takes index 1.
        if (delegateAdapter.itemCount >= 2) {
            delegateAdapter.removeAdapter(1)
        }
        delegateAdapter.addAdapter(workListAdapter)
        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).finishRefresh()
        // Load-more stays on only for a page of at least ten rows; seven rows turn it off, ten
        // leave it on.
        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setEnableLoadMore(list.size >= 10)
        workListAdapter.notifyRefresh(list)
    }


    override fun toastMessage(message: String?) {
        // Besides the base toast, ends any running load-more so its footer does not keep spinning
        // once a message is shown.
        super.toastMessage(message)
        this.let {
            findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).finishLoadMore()
        }
    }

}
