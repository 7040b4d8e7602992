/*
 * Shows a paged list of work items filtered by the launch extras and the stored area code. start
 * packs the filters into the Intent. initData reads them back into fields, sets up the toolbar and
 * asks WorkListPresenter for the first page. The presenter answers through showRefreshList,
 * showMoreList, showEmptyView or toastMessage. Later pages come only from load-more, which
 * requests page pageNum+1 with the same filters. workListAdapter is assigned in initView, so
 * initView must run before any presenter callback.
 */
package com.eldero.android.product.appproject.work.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.adapter.WorkListAdapter
import com.eldero.android.product.appproject.work.contract.WorkListContract
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.appproject.work.presenter.WorkListPresenter
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.search.SearchActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.general_list_activity.*
import kotlin.jvm.JvmStatic

class WorkListActivity : BaseActivity<WorkListPresenter>(), WorkListContract.View {

    private lateinit var workListAdapter : WorkListAdapter

    private var areaCode = ""
    /**
     * Number of the last page received; the first request counts as page 1, so the first load-more
     * asks for "2" and showMoreList then raises this to 2.
     */
    private var pageNum = 1

    private var forUser : String? = null
    private var personZt : String? = null
    private var enterpriseZt : String? = null
    private var deptUnid : String? = null
    private var handleChannel = false

    /**
     * Every filter defaults to an empty string, and hasSearch only decides whether the toolbar
     * gets a search button; neither title nor hasSearch is kept in a field.
     */
    companion object { @JvmStatic fun start(context: Context, title: String?, forUser: String? = "", personZt: String? = "", enterpriseZt: String? = "", deptUnid: String? = "", handleChannel: Boolean = false, hasSearch: Boolean = false){
        var intent = Intent(context, WorkListActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("forUser", forUser)
        intent.putExtra("personZt", personZt)
        intent.putExtra("enterpriseZt", enterpriseZt)
        intent.putExtra("deptUnid", deptUnid)
        intent.putExtra("handleChannel", handleChannel)
        intent.putExtra("hasSearch", hasSearch)
        context.startActivity(intent)
    }
    }

    override fun getContentViewId(): Int {
        return R.layout.general_list_activity
    }

    override fun initData() {
        // With no Intent the filters stay null and the title is not set, but the first page is
        // still requested below.
        intent?.let {
            val title = it.getStringExtra("title")
            forUser = it.getStringExtra("forUser")
            personZt = it.getStringExtra("personZt")
            enterpriseZt = it.getStringExtra("enterpriseZt")
            deptUnid = it.getStringExtra("deptUnid")
            handleChannel = it.getBooleanExtra("handleChannel", false)
            var hasSearch = it.getBooleanExtra("hasSearch", false)
            if (hasSearch){
                top_toolbar.setRightView(R.drawable.search_icon)
                top_toolbar.setOnRightClickListener(object : JmTopBar.OnRightClickListener{
                    override fun onClick() {
                        SearchActivity.start(this@WorkListActivity)
                    }
                })
            }
            top_toolbar.setTitle(title)
        }

        // Falls back to the built-in code when no area code has been saved; it is read once, so a
        // change while this screen is open is not picked up.
        areaCode = SPUtils.getInstance().getString("areaCode", "410100000000")
        presenter.requestRefreshList(areaCode, forUser, personZt, enterpriseZt, deptUnid, handleChannel)

    }

    override fun initView() {
        top_toolbar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener{
            override fun onClick() {
                onBackPressed()
            }
        })
        val manager = VirtualLayoutManager(this)
        general_recycler_view.layoutManager = manager
        val viewPool = RecyclerView.RecycledViewPool()
        // Lets the pool hold up to 10 spare views of view type 1 for reuse while scrolling.
        viewPool.setMaxRecycledViews(1, 10)
        general_recycler_view.setRecycledViewPool(viewPool)

        val delegateAdapter = DelegateAdapter(manager, true)
        general_recycler_view.adapter = delegateAdapter
        workListAdapter = WorkListAdapter()
        delegateAdapter.addAdapter(workListAdapter)
        // Pull-to-refresh is off, so after the first request the list only grows through
        // load-more.
        general_refresh_layout.setEnableRefresh(false)
        general_refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                presenter.requestMoreList(areaCode, forUser, personZt, enterpriseZt, deptUnid, (pageNum+1).toString(), handleChannel)
            }
        })
    }

    override fun setPresenter() {
        presenter = WorkListPresenter()
    }

    override fun showEmptyView(){
        general_status_view.showEmpty(R.layout.general_nodata_view)
        // Also turns load-more off so the footer cannot ask for further pages of an empty list.
        general_refresh_layout.setEnableLoadMore(false)
    }

    override fun showMoreList(list: MutableList<WorkListBean>) {
        // Raised before the size check, so an empty page also counts; finishLoadMoreWithNoMoreData
        // then stops further load-more.
        pageNum++
        if (list.size == 0){
            general_refresh_layout.finishLoadMoreWithNoMoreData()
        }else{
            general_refresh_layout.finishLoadMore()
        }
        workListAdapter.notifyMore(list)
    }

    override fun showRefreshList(list: MutableList<WorkListBean>) {
        workListAdapter.notifyRefresh(list)
        // a page shorter than 10 items means there is nothing more to load
        general_refresh_layout.setEnableLoadMore(list.size >= 10)
    }

    /**
     * Also ends any running load-more so its footer does not keep spinning after the message is
     * shown.
     */
    override fun toastMessage(message: String?) {
        super.toastMessage(message)
        general_refresh_layout.finishLoadMore()
    }

}
