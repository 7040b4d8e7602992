/*
 * Shows a refreshable, paged work list in a vlayout DelegateAdapter. The top adapter sits at index
 * 0 and either the list adapter or a no-data adapter sits at index 1. Requests go to
 * WorkListPresenter with the current areaCode and forUser, and the presenter answers through
 * showRefreshList, showMoreList, showEmptyView or toastMessage. Those callbacks use lm and
 * delegateAdapter, which are set in initView, so they need initView to have run first. forUser,
 * pageNum and areaCode are shared by the top-adapter clicks, the refresh and load-more listeners,
 * and the site-change subscription.
 */
package com.eldero.android.product.appproject.work

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.MainActivity
import com.eldero.android.product.appproject.site.SiteActivity
import com.eldero.android.product.appproject.work.activity.WorkCanDoActivity
import com.eldero.android.product.appproject.work.activity.WorkDeptActivity
import com.eldero.android.product.appproject.work.activity.WorkThemeActivity
import com.eldero.android.product.appproject.work.adapter.WorkListAdapter
import com.eldero.android.product.appproject.work.adapter.WorkNoDataAdapter
import com.eldero.android.product.appproject.work.adapter.WorkTopAdapter
import com.eldero.android.product.appproject.work.contract.WorkListContract
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.appproject.work.presenter.WorkListPresenter
import com.eldero.android.product.base.BaseFragment
import com.eldero.android.product.component.search.SearchActivity
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.RxEventMsg
import com.eldero.android.product.widget.DispatchRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.functions.Consumer

class WorkOldFragment : BaseFragment<WorkListPresenter>(), WorkListContract.View {
    private lateinit var lm: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var workTopAdapter: WorkTopAdapter
    private lateinit var workListAdapter: WorkListAdapter
    /**
     * Filter sent with every request and passed to WorkThemeActivity; the top adapter switches it
     * between "01" and a comma-separated list.
     */
    private var forUser: String = "01"
    /**
     * Last page shown: reset to 1 on refresh and raised only when more items arrive. Load-more
     * asks for pageNum + 1, so after two successful loads pageNum is 3 and the next request asks
     * for "4".
     */
    private var pageNum: Int = 1
    /**
     * Stays empty until requestList runs, so a refresh or click before that sends "".
     */
    private var areaCode = ""
    override fun getContentViewId(): Int {
        return R.layout.work_guide_activity
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        //TODO：首次加载数据
        requestList()
        // The subscription ends at ON_DESTROY, and each "changeSite" event reloads the first page
        // through requestList.
        RxBus.getInstace().toObservable("changeSite").compose(lifecycleProvider.bindUntilEvent(
            Lifecycle.Event.ON_DESTROY)).subscribe(object : Consumer<RxEventMsg<Any>> {
            override fun accept(o: RxEventMsg<Any>?) {
                requestList()
            }

        })


    }

    private fun requestList() {
        // The area code is re-read on every reload, so a "changeSite" event picks up the newly
        // stored site. The default applies when nothing is stored.
        areaCode = SPUtils.getInstance().getString("areaCode", "410100000000")
        presenter.requestRefreshList(areaCode, forUser, null, null, null, false)
    }

    override fun initView() {

        var statusBarView = requireView().findViewById<View>(R.id.status_bar_view)
        //TODO：改变toolBar的位置，以能全屏显示
        val TopLp = statusBarView.getLayoutParams()
        // Sizes the status-bar placeholder to the real status bar height so the toolbar sits below
        // it.
        TopLp.height = BarUtils.getStatusBarHeight(
        )
        requireView().findViewById<JmTopBar>(R.id.top_toolbar).setOnRightClickListener(object : JmTopBar.OnRightClickListener {
            override fun onClick() {
                SearchActivity.start(activity!!)
            }

        })

        lm = VirtualLayoutManager(activity!!)
        val viewPool = RecyclerView.RecycledViewPool()
        // Caps recycled views per item type: types 0 and 2 keep one each, type 1 keeps ten.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 10)
        viewPool.setMaxRecycledViews(2, 1)
        // The true flag lets sub-adapters keep their own item types, which is what the pool caps
        // above refer to.
        delegateAdapter = DelegateAdapter(lm, true)
        var recyclerView = requireView().findViewById<DispatchRecyclerView>(R.id.general_recycler_view)

        recyclerView.layoutManager = lm
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = delegateAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only a MainActivity host reacts: its floating element animates in when scrolling
                // stops and animates out in any other scroll state.
                if (activity is MainActivity) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        (activity as MainActivity).floatingAnimateIn()
                    } else {
                        (activity as MainActivity).floatingAnimateOut()
                    }
                }
            }
        })
        workTopAdapter = WorkTopAdapter()
        workTopAdapter.setOnItemClickListener(object : WorkTopAdapter.OnItemClickListener {
            override fun chooseFrWorkList() {
                // Switching the filter reloads page one; the two choices differ only in the filter
                // and the final flag.
                forUser = "02,03,04,05,06,07"
                presenter.requestRefreshList(areaCode, forUser, null, null, null, false)
            }

            override fun chooseGrWorkList() {
                forUser = "01"
                presenter.requestRefreshList(areaCode, forUser, null, null, null, true)
            }

            override fun chooseSite() {
                startActivity(Intent(activity, SiteActivity::class.java))
            }

            override fun onDeptClick() {
                WorkDeptActivity.start(activity!!, areaCode)
            }

            override fun onThemeCkick() {
                WorkThemeActivity.start(activity!!, forUser)
            }
        })
        // Added first so it stays at index 0, which lets showEmptyView and showRefreshList replace
        // only index 1.
        delegateAdapter!!.addAdapter(workTopAdapter)

        workListAdapter = WorkListAdapter()

        var refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.general_refresh_layout)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {


            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh reuses the current areaCode rather than rereading storage as
                // requestList does.
                presenter.requestRefreshList(areaCode, forUser, null, null, null, false)
            }

        })
        requireView().findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.requestMoreList(areaCode, forUser, null, null, null, (pageNum + 1).toString(), false)
            }

        })

    }

    override fun setPresenter() {
        presenter = WorkListPresenter()
    }

    override fun showEmptyView() {

        // Clears whatever body adapter follows the top one, but only once the combined item count
        // reaches 2, so index 1 holds a single body adapter.
        if (delegateAdapter!!.itemCount >= 2) {
            delegateAdapter!!.removeAdapter(1)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setEnableLoadMore(false)


        // Height of the first laid-out item, passed to the no-data adapter; 0 when that item is
        // not laid out.
        val mView = lm!!.findViewByPosition(0)
        val i = mView?.measuredHeight ?: 0
        val workNoDataAdapter = WorkNoDataAdapter(i)
        delegateAdapter!!.addAdapter(workNoDataAdapter)
    }

    override fun showMoreList(list: MutableList<WorkListBean>) {
        // Counted only on a successful load, so a failed load-more retries the same page.
        pageNum++
        requireView().findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).finishLoadMore()
        workListAdapter!!.notifyMore(list)

    }

    override fun showRefreshList(list: MutableList<WorkListBean>) {
        pageNum = 1
        // Same removal rule as showEmptyView, so the list adapter replaces a previous no-data
        // adapter.
        if (delegateAdapter!!.getItemCount() >= 2) {
            delegateAdapter!!.removeAdapter(1)
        }
        delegateAdapter!!.addAdapter(workListAdapter)
        requireView().findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).finishRefresh()
        // Load-more is enabled only when a full page came back: 10 or more items keep it on, while
        // 7 items turn it off.
        requireView().findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setEnableLoadMore(list.size >= 10)
        workListAdapter!!.notifyRefresh(list)
    }

    override fun toastMessage(message: String?) {
        super.toastMessage(message)
        // Also ends a pending load-more so its indicator stops; a pending refresh is not finished
        // here.
        requireView().findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).finishLoadMore()
    }

    companion object {
        /**
         * Opens WorkCanDoActivity with the title as its "title" extra; the fragment itself plays
         * no part.
         */
        fun start(context: Context, title: String) {
            val intent = Intent(context, WorkCanDoActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
