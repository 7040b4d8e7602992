/*
 * Shows a two-column grid of themes whose source depends on the "type" extra given to start.
 * initData asks the presenter for one of two lists, and the presenter answers through
 * showThemeList or showEmptyView. Tapping an item opens WorkListActivity with the item's dictName
 * and dictValue. The same type value picks both the list that is requested and the argument slot
 * that carries dictValue, so those two branches must stay in step.
 */
package com.eldero.android.product.appproject.work.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.widget.JmStatusView
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.adapter.WorkThemeAdapter
import com.eldero.android.product.appproject.work.contract.WorkThemeContract
import com.eldero.android.product.appproject.work.model.WorkThemeBean
import com.eldero.android.product.appproject.work.presenter.WorkThemePresenter
import com.eldero.android.product.base.BaseActivity

class WorkThemeActivity : BaseActivity<WorkThemePresenter>(), WorkThemeContract.View {

    lateinit var jmTopBar:JmTopBar

    lateinit var mRecyclerView:RecyclerView

    private lateinit var themeAdapter:WorkThemeAdapter

    lateinit var mJmStatusView:JmStatusView

    /**
     * This default is replaced in initData whenever an intent is present, and a missing or null
     * extra becomes "", which takes the non-"01" branches.
     */
    private var type = "01"

    companion object {
        /**
         * A null type is stored as a null extra, so the opened activity ends up requesting the Fr
         * theme list.
         */
        @JvmStatic fun start(context: Context, type:String?) {
            var intent = Intent(context, WorkThemeActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.work_dept_theme_activity
    }

    override fun initData() {
        if (intent != null){
            type = intent.getStringExtra("type") ?: ""
            // Only the exact string "01" calls requestGrThemeList; any other value, "" included,
            // calls requestFrThemeList.
            if ("01" == type){
                presenter?.requestGrThemeList()
            }else{
                presenter?.requestFrThemeList()
            }
        }
    }

    override fun initView() {

        jmTopBar = findViewById(com.eldero.izhengzhou.android.R.id.top_toolbar)

        mRecyclerView = findViewById(com.eldero.izhengzhou.android.R.id.general_recycler_view)

        mJmStatusView = findViewById(com.eldero.izhengzhou.android.R.id.general_status_view)

        jmTopBar.setTitle("办事主题")

        jmTopBar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        mRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        mRecyclerView.layoutManager = GridLayoutManager(this,2)

        themeAdapter = WorkThemeAdapter()

        mRecyclerView.adapter = themeAdapter

        // The adapter hands items back as Any, so the cast relies on every item being a
        // WorkThemeBean, as supplied through showThemeList.
        themeAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any> {
            override fun onItemClick(data: Any, position: Int) {
                var bean = data as WorkThemeBean
                // For "01", dictValue is the fourth argument; otherwise the fourth is null and
                // dictValue moves to the fifth.
                if ("01" == type ){
                    WorkListActivity.start(this@WorkThemeActivity,bean.dictName,null,bean.dictValue)
                }else{
                    WorkListActivity.start(this@WorkThemeActivity,bean.dictName,null,null,bean.dictValue)
                }

            }
        })

    }

    override fun setPresenter() {
        presenter = WorkThemePresenter()
    }

    /**
     * Replaces the grid's contents. themeAdapter is lateinit, so a call that arrives before
     * initView has run throws UninitializedPropertyAccessException.
     */
    override fun showThemeList(list: MutableList<WorkThemeBean>) {

        themeAdapter.notifyRefresh(list)
    }

    override fun showEmptyView() {
        mJmStatusView.showEmpty(R.layout.general_nodata_view)
    }

}
