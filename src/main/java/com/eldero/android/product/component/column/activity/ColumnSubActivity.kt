/*
 * Lists the subcategories of one resource and opens the app list of whichever entry is tapped.
 * start packs the id and name into the intent. initData reads them back to title the bar and asks
 * ColumnSubPresenter for the categories, and showCatesList pushes the result into
 * ColumnSubAdapter.
 */
package com.eldero.android.product.component.column.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.column.ColumnSubContract
import com.eldero.android.product.component.column.ColumnSubPresenter
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.component.column.adapter.ColumnSubAdapter
import com.eldero.android.product.component.lightapp.activity.AppListActivity
import kotlinx.android.synthetic.main.general_list_activity.*

class ColumnSubActivity : BaseActivity<ColumnSubPresenter>(), ColumnSubContract.View {
    companion object {
        fun start(context: Context, resourceid: String?, resourcename: String?) {
            // The extra keys here must match the ones read in initData.
            val mIntent = Intent(context, ColumnSubActivity::class.java)
            mIntent.putExtra("resourceid", resourceid)
            mIntent.putExtra("resourcename", resourcename)
            context.startActivity(mIntent)
        }
    }

    private lateinit var adapter: ColumnSubAdapter

    override fun getContentViewId(): Int {
        return R.layout.general_list_activity
    }

    override fun initView() {
        top_toolbar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                this@ColumnSubActivity.onBackPressed()
            }
        })
        // Pull-to-refresh and load-more are off because a single request in initData fills the
        // list.
        general_refresh_layout.setEnableRefresh(false)
        general_refresh_layout.setEnableLoadMore(false)
        general_recycler_view.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        adapter = ColumnSubAdapter()
        general_recycler_view.setAdapter(adapter)
        adapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any> {
            override fun onItemClick(data: Any, position: Int) {
                // The adapter holds ResourceBean items, so the cast holds as long as only
                // showCatesList feeds it.
                val bean = data as ResourceBean
                AppListActivity.start(this@ColumnSubActivity, bean.getResourceid(),bean.getResourcename())
            }

        })
    }

    override fun initData() {
        if (intent != null) {
            val resourceid = intent.getStringExtra("resourceid")
            val resourcename = intent.getStringExtra("resourcename")
            top_toolbar.setTitle(resourcename)
            // Requires setPresenter to have assigned presenter before initData runs, or the
            // non-null assertion throws.
            presenter!!.requestCates(resourceid)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BarUtils.setStatusBarMode(this, true)
    }

    override fun setPresenter() {
        presenter = ColumnSubPresenter()
    }

    override fun showEmptyView() {

    }

    override fun showCatesList(list: List<ResourceBean>) {
        // Replaces the adapter's rows with the fetched list; an empty response never reaches here,
        // so the list keeps its previous contents.
        adapter.notifyRefresh(list)
    }

}
