/*
 * Shows the light apps under one resource as a single list titled with the resource name. start
 * passes the resource id and name. initView binds the views and builds the adapter chain, and
 * initData sets the title and asks AppListPresenter for the list. showAppList then hands the
 * answer to the adapter. Refresh and load-more are both off, so the list is fetched once per
 * launch.
 */
package com.eldero.android.product.appproject.work.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.adapter.WorkListForHomeAdapter
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.lightapp.contract.AppListContract
import com.eldero.android.product.component.lightapp.presenter.AppListPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class WorkListForHomeActivity : BaseActivity<AppListPresenter>(), AppListContract.View {

    private lateinit var adapter : WorkListForHomeAdapter
    /**
     * Assigned in initView by findViewById; initData uses jmTopBar, so initView has to run first
     * or Kotlin throws on the uninitialized property.
     */
    lateinit var jmTopBar : JmTopBar
    lateinit var refreshLayout : SmartRefreshLayout
    lateinit var recyclerView : RecyclerView

    companion object { fun start(context : Context, resourceid: String?, resourcename: String?){
        var intent = Intent(context, WorkListForHomeActivity::class.java)
        intent.putExtra("resourceid", resourceid)
        intent.putExtra("resourcename", resourcename)
        context.startActivity(intent)
    }
    }

    override fun getContentViewId(): Int {
        return R.layout.general_list_activity
    }

    override fun initData() {
        // Without an Intent neither the title nor the request is made, leaving the list empty.
        intent?.let {
            val resourceid = it.getStringExtra("resourceid")
            val resourcename = it.getStringExtra("resourcename")
            jmTopBar.setTitle(resourcename)
            presenter.requestAppList(resourceid)
        }

    }

    override fun initView() {
        jmTopBar = findViewById(R.id.top_toolbar)
        refreshLayout = findViewById(R.id.general_refresh_layout)
        recyclerView = findViewById(R.id.general_recycler_view)
        jmTopBar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener{
            override fun onClick() {
                this@WorkListForHomeActivity.onBackPressed()
            }

        })
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        val manager = VirtualLayoutManager(this)
        recyclerView.layoutManager = manager
        val viewPool = RecyclerView.RecycledViewPool()
        // Lets the pool hold up to 10 spare views of view type 1.
        viewPool.setMaxRecycledViews(1, 10)
        recyclerView.setRecycledViewPool(viewPool)
        val delegateAdapter = DelegateAdapter(manager,true)
        adapter = WorkListForHomeAdapter()
        delegateAdapter.addAdapter(adapter)
        recyclerView.adapter = delegateAdapter

    }

    override fun setPresenter() {
        presenter = AppListPresenter()
    }

    /**
     * Hands the whole list to the adapter's notifyRefresh; no paging state is kept here.
     */
    override fun showAppList(list: MutableList<LightAppBean>) {
        adapter.notifyRefresh(list)
    }

    override fun showEmptyView() {

    }

}
