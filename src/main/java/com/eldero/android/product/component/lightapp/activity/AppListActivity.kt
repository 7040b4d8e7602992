/*
 * Shows a flat list of light apps for one resource. start() packs the resource id and name into
 * the intent, and initData uses them to set the title and ask AppListPresenter for that resource's
 * apps. The presenter answers through showAppList or showEmptyView. appAdapter is created in
 * initView, so showAppList only works after initView has run. Refresh and load-more are switched
 * off, so the list is filled only by the presenter's callback.
 */
package com.eldero.android.product.component.lightapp.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.eldero.android.complat.widget.JmStatusView
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.lightapp.contract.AppListContract
import com.eldero.android.product.component.lightapp.presenter.AppListPresenter
import com.eldero.android.product.component.search.adapter.SeachAppAdapter
import com.eldero.android.product.utils.openByAppType
import com.eldero.android.product.widget.DispatchRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AppListActivity : BaseActivity<AppListPresenter>(), AppListContract.View {

    private lateinit var appAdapter: SeachAppAdapter
    companion object {
        /**
         * Either extra may be null. initData reads both back under these same keys.
         */
        fun start(context: Context, resourceid: String?, resourcename: String?) {
            var intent = Intent(context, AppListActivity::class.java)
            intent.putExtra("resourceid", resourceid)
            intent.putExtra("resourcename", resourcename)
            context.startActivity(intent)
        }
    }
    override fun getContentViewId() = R.layout.general_list_activity

    override fun initData() {
        intent?.apply {
            findViewById<JmTopBar>(R.id.top_toolbar).setTitle(getStringExtra("resourcename"))

            // The double-bang throws if setPresenter has not assigned the presenter before
            // initData runs.
            presenter!!.requestAppList(getStringExtra("resourceid"))
        }
    }

    override fun initView() {

        findViewById<JmTopBar>(R.id.top_toolbar).setOnLeftClickListener {
            onBackPressed()
        }

        val recyclerView = findViewById<DispatchRecyclerView>(R.id.general_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)

        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setEnableLoadMore(false)

        appAdapter = SeachAppAdapter(true)
        recyclerView.adapter = appAdapter
    }

    override fun setPresenter() {
        presenter = AppListPresenter()
    }

    /**
     * Each call replaces the adapter's contents and re-registers the click listener, which casts
     * the tapped item to LightAppBean and opens it with openByAppType.
     */
    override fun showAppList(list: MutableList<LightAppBean>) {
        appAdapter.notifyRefresh(list)
        appAdapter.setOnItemClickListener { data, i ->
            openByAppType(data as LightAppBean)
        }
    }

    override fun showEmptyView() {
        findViewById<JmStatusView>(R.id.general_status_view).showEmpty(R.layout.general_nodata_view)
    }
}
