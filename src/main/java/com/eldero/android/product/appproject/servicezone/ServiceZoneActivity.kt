/*
 * Shows one resource's sub-categories as a list and opens a detail screen for the row the user
 * taps. start packs resourceid, resourcename and iconSize into the launching intent. initView
 * builds a VirtualLayoutManager/DelegateAdapter stack around a single ServiceZoneAdapter and wires
 * the row click. initData sets the top bar title and asks ServiceZonePresenter for the categories,
 * which come back through showCatesList. showCatesList uses the lateinit adapter, so it relies on
 * initView having already run.
 */
package com.eldero.android.product.appproject.servicezone

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.component.columnx.ColumnXAppsActivity
import com.eldero.android.product.widget.DispatchRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ServiceZoneActivity : BaseActivity<ServiceZonePresenter>(), ServiceZoneContract.View {
    // Set by ServiceZoneActivity_ViewBinding.
    lateinit var jmTopBar: com.eldero.android.complat.widget.JmTopBar
    lateinit var refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    lateinit var recyclerView: android.support.v7.widget.RecyclerView

    private var iconSize: Int = 0

    private lateinit var adapter: ServiceZoneAdapter

    companion object {
        /**
         * iconSize defaults to 0, which makes ServiceZoneAdapter keep the icon size from the item
         * layout.
         */
        fun start(context: Context, resourceid: String, resourcename: String, iconSize: Int = 0) {
            val intent = Intent(context, ServiceZoneActivity::class.java)
            intent.putExtra("resourceid", resourceid)
            intent.putExtra("resourcename", resourcename)
            intent.putExtra("iconSize", iconSize)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        if (intent != null) {
            val resourceid = intent.getStringExtra("resourceid")
            val resourcename = intent.getStringExtra("resourcename")
            findViewById<JmTopBar>(R.id.top_toolbar).setTitle(resourcename)

            //调用接口获取二级页面分类
            presenter?.requestCates(resourceid)
        }
    }

    override fun initView() {
        // This is read here, before the adapter is built below, so the adapter receives the value
        // passed to start.
        iconSize = intent.getIntExtra("iconSize", 0)
        findViewById<JmTopBar>(R.id.top_toolbar).setOnLeftClickListener {
            onBackPressed()
        }

        //刷新加载
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.general_refresh_layout)
        // Pull-to-refresh and load-more are both off because the list is fetched only once, from
        // initData.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        //虚拟控件
        val manager = VirtualLayoutManager(this)
        // The true flag lets sub-adapters keep their own view type numbers, which is why the pool
        // below can key on the raw type 22.
        val delegateAdapter = DelegateAdapter(manager, true)
        val recyclerView = findViewById<DispatchRecyclerView>(R.id.general_recycler_view)
        recyclerView.layoutManager = manager
        val viewPool = RecyclerView.RecycledViewPool()
        // Type 22 matches ServiceZoneAdapter.getItemViewType, so up to 10 detached row views are
        // kept for reuse.
        viewPool.setMaxRecycledViews(22, 10)
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = delegateAdapter

        adapter = ServiceZoneAdapter(LinearLayoutHelper(), iconSize)
        // The clicked row's ResourceBean supplies the id, name and background image URL for the
        // next screen.
        adapter.setOnItemClickListener {
            ColumnXAppsActivity.start(this, it.resourceid, it.resourcename, it.backimgurl)
        }
        delegateAdapter.addAdapter(adapter)
    }

    override fun showEmptyView() {

    }

    override fun getContentViewId(): Int {
        return R.layout.general_list_activity
    }

    override fun showCatesList(list: List<ResourceBean>) {
        // This replaces the whole list with the presenter's result rather than appending to it.
        adapter.notifyRefresh(list)
    }

    override fun setPresenter() {
        presenter = ServiceZonePresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        BarUtils.setStatusBarMode(this, true)
    }
}
