/*
 * Shows every site stored in the local database as a vertical list and returns the one picked to
 * the caller. initData uses siteListAdapter, which initView creates, so initView has to run first.
 * Tapping a row puts the site id as a string under "siteId" and its area name under "siteName"
 * into a result Intent, sets RESULT_OK and closes.
 */
package com.eldero.android.product.appproject.site

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.utils.DbUtils
import kotlinx.android.synthetic.main.general_list_activity.*

class SiteListActivity : BaseActivity<BasePresenter<IView>>() {

    private lateinit var siteListAdapter:SiteListAdapter

    override fun getContentViewId(): Int {
        return R.layout.general_list_activity
    }

    override fun initData() {
        val list = DbUtils.getInstance().site().loadAll()
        siteListAdapter.notifyRefresh(list)
        siteListAdapter.setOnItemClickListener { data, position ->
            val siteBean = data as SiteBean
            val intent = Intent()
            // The id is converted to a string, so the caller reads it with getStringExtra.
            intent.putExtra("siteId",siteBean.id.toString())
            intent.putExtra("siteName",siteBean.areaName)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    override fun initView() {
        top_toolbar.setOnLeftClickListener { onBackPressed() }
        top_toolbar.setTitle("站点选择")
        // Both pull gestures are off; the list is loaded once in initData and never paged.
        general_refresh_layout.setEnableRefresh(false)
        general_refresh_layout.setEnableLoadMore(false)
        val linearLayoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        general_recycler_view.overScrollMode = View.OVER_SCROLL_NEVER
        general_recycler_view.layoutManager = linearLayoutManager
        siteListAdapter = SiteListAdapter()
        general_recycler_view.adapter = siteListAdapter
    }

    override fun setPresenter() {

    }

    override fun showEmptyView() {

    }
}
