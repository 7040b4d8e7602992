/*
 * Lists departments for one area code and opens a filtered work list when one is tapped. The area
 * code arrives as the "areaCode" extra from start and is handed once to WorkDeptPresenter in
 * initData, and the presenter answers with showDeptList or showEmptyView. Refresh and load-more
 * are switched off, so the list comes from that single request.
 */
package com.eldero.android.product.appproject.work.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.widget.JmStatusView
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.adapter.WorkDeptAdapter
import com.eldero.android.product.appproject.work.contract.WorkDeptContract
import com.eldero.android.product.appproject.work.model.WorkDeptBean
import com.eldero.android.product.appproject.work.presenter.WorkDeptPresenter
import com.eldero.android.product.base.BaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class WorkDeptActivity : BaseActivity<WorkDeptPresenter>(), WorkDeptContract.View {

    companion object {

        @JvmStatic
        fun start(context: Context, areaCode: String?) {
            var intent = Intent(context, WorkDeptActivity::class.java)
            intent.putExtra("areaCode", areaCode)
            context.startActivity(intent)
        }
    }

    lateinit var jmTopBar: JmTopBar
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var mRecyclerView: RecyclerView
    lateinit var mJmStatusView: JmStatusView

    private lateinit var deptAdapter: WorkDeptAdapter


    override fun getContentViewId(): Int {
        return R.layout.general_list_activity
    }

    override fun initData() {
        // Without an intent no request is made and the list stays empty.
        if (intent == null) return
        // May be null when start was given a null code; it is passed on unchanged.
        val areaCode = intent.getStringExtra("areaCode")
        presenter.requestDeptList(areaCode)
    }

    override fun initView() {
        jmTopBar = findViewById(R.id.top_toolbar)
        refreshLayout = findViewById(R.id.general_refresh_layout)
        mRecyclerView = findViewById(R.id.general_recycler_view)
        mJmStatusView = findViewById(R.id.general_status_view)

        jmTopBar.setTitle("办事部门")
        jmTopBar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        // Both gestures are off: the whole list arrives in one request with no paging.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        deptAdapter = WorkDeptAdapter()
        mRecyclerView.adapter = deptAdapter
        // Tapping a department opens WorkListActivity titled with its jgmc and filtered by its
        // jgid, with the other filters null and both flags false.
        deptAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any> {
            override fun onItemClick(t: Any, position: Int) {
                t.let {
                    // The cast assumes the adapter holds only WorkDeptBean items; any other item
                    // type throws ClassCastException.
                    val bean = t as WorkDeptBean
                    WorkListActivity.start(this@WorkDeptActivity, bean.jgmc, null, null, null, bean.jgid, false, false)
                }
            }
        })
    }

    override fun setPresenter() {
        presenter = WorkDeptPresenter()
    }

    override fun showDeptList(list: MutableList<WorkDeptBean>) {
        // Hands the whole list from the presenter to the adapter's notifyRefresh.
        deptAdapter.notifyRefresh(list)
    }

    override fun showEmptyView() {
        // Shows the shared no-data layout in the status view in place of the list.
        mJmStatusView.showEmpty(R.layout.general_nodata_view)
    }
}
