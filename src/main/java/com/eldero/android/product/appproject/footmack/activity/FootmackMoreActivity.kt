/*
 * Shows the footprints of one day, opened from a day's "more" row on the main footprint screen.
 * start packs createTime and siteId into the intent. initData reads them back, adds a date header
 * and requests the list for that single date. showList appends row adapters below the header.
 * showDateList does nothing, because this screen asks for the list directly instead of fetching
 * dates first.
 */
package com.eldero.android.product.appproject.footmack.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.widget.JmStatusView
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.footmack.FootmackBean
import com.eldero.android.product.appproject.footmack.FootmackContract
import com.eldero.android.product.appproject.footmack.FootmackPresenter
import com.eldero.android.product.appproject.footmack.adapter.FootmackListAdapter
import com.eldero.android.product.appproject.footmack.adapter.FootmackTimeAdapter
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.utils.StartUtils
import com.eldero.android.product.widget.DispatchRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class FootmackMoreActivity: BaseActivity<FootmackPresenter>(), FootmackContract.View {

    private lateinit var delegateAdapter: DelegateAdapter

    private lateinit var userId: String
    /**
     * Starts at 1 and is not changed by any code in this class.
     */
    private var page = 1
    private lateinit var siteId: String

    override fun getContentViewId(): Int = R.layout.general_list_activity

    override fun setPresenter() {
        presenter = FootmackPresenter()
    }

    override fun initView() {
        val topToolbar = findViewById<JmTopBar>(R.id.top_toolbar)
        topToolbar.setOnLeftClickListener {
            onBackPressed()
        }
        topToolbar.title = "我的足迹"

        val layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager, true)
        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.general_refresh_layout).setEnableLoadMore(false)
        findViewById<DispatchRecyclerView>(R.id.general_recycler_view).setLayoutManager(layoutManager)
        val recycledViewPool = RecyclerView.RecycledViewPool()
        recycledViewPool.setMaxRecycledViews(0, 1)
        recycledViewPool.setMaxRecycledViews(1, 1)
        recycledViewPool.setMaxRecycledViews(2, 1)
        findViewById<DispatchRecyclerView>(R.id.general_recycler_view).setRecycledViewPool(recycledViewPool)
        findViewById<DispatchRecyclerView>(R.id.general_recycler_view).adapter = delegateAdapter
    }

    override fun initData() {
        val createTime = intent?.getStringExtra("createTime")
        // Falls back to "1" when the extra is absent, matching the main screen's stored default.
        siteId = intent?.getStringExtra("siteId") ?:"1"
        userId = SPUtils.getInstance().getString("userId")
        // If no date arrived, nothing is requested and the screen stays blank with no header.
        if (!StringUtils.isEmpty(createTime)){
            // The header is added before the request, so it stays first in the chain, above the
            // rows that showList appends.
            delegateAdapter.addAdapter(FootmackTimeAdapter(createTime!!))
            // The single date is wrapped in a list, so requestList gets the same shape the main
            // screen sends.
            presenter.requestList(listOf(createTime),"1","10",userId,siteId)
        }
    }

    override fun showDateList(list: List<String>) {

    }

    override fun showEmptyView() {
        // The adapters are not cleared here, so the date header stays in the chain under the empty
        // view.
        findViewById<JmStatusView>(R.id.general_status_view).showEmpty(R.layout.general_nodata_view)
    }

    override fun showList(list: List<List<FootmackBean>>) {
        // Rows are appended and never cleared, so a second call adds rows below those from the
        // first.
        list.forEach {
            if (it.isNotEmpty()) {
                // Built without the third argument the main screen passes.
                val adapter = FootmackListAdapter(userId, siteId)
                delegateAdapter.addAdapter(adapter)
                adapter.notifyRefresh(it)
                // Same type dispatch as the main screen. Types other than 1, 2 and 3 are ignored.
                adapter.setOnItemClickListener { item ->
                    if (item.type == 1) {
                        StartUtils.startUrl(item.infourl)
                    }
                    if (item.type == 2) {
                        StartUtils.startLightApp(item.appurl, item.appid, item.appname,"", needAddFootmack = false, isshowtopview = "0")
                    }
                    if (item.type == 3) {
                        StartUtils.startWorkApp(item.itemid, item.itemcode, item.itemname, needAddFootmack = false)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The extra keys must match the names read back in initData.
         */
        fun start(context: Context, createTime: String,siteId: String) {
            val intent = Intent(context, FootmackMoreActivity::class.java)
            intent.putExtra("createTime",createTime)
            intent.putExtra("siteId",siteId)
            context.startActivity(intent)
        }
    }
}
