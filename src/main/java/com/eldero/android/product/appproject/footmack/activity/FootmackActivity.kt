/*
 * Shows the user's footprint history grouped by day, with a site picker above the list. initView
 * reads the user id, site id and site name from SPUtils and wires a VirtualLayoutManager and
 * DelegateAdapter into the recycler view, with refresh and load-more both turned off. initData
 * calls presenter.requestDate, and showDateList forwards the dates it receives to
 * presenter.requestList. showList then rebuilds the adapter chain: each non-empty day gets a
 * header, a row list and, for larger days, a "more" row. Choosing a site in SiteListActivity
 * updates siteId and siteName and runs initData again.
 */
package com.eldero.android.product.appproject.footmack.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.Checkable
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.TimeUtils
import com.eldero.android.complat.widget.JmStatusView
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.footmack.FootmackBean
import com.eldero.android.product.appproject.footmack.FootmackContract
import com.eldero.android.product.appproject.footmack.FootmackPresenter
import com.eldero.android.product.appproject.footmack.adapter.FootmackListAdapter
import com.eldero.android.product.appproject.footmack.adapter.FootmackMoreAdapter
import com.eldero.android.product.appproject.footmack.adapter.FootmackTimeAdapter
import com.eldero.android.product.appproject.site.SiteListActivity
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.utils.StartUtils
import com.eldero.android.product.widget.DispatchRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class FootmackActivity : BaseActivity<FootmackPresenter>(), FootmackContract.View {

    /**
     * Holds the chained sub-adapters, and is cleared before each rebuild in showList and
     * showEmptyView.
     */
    private lateinit var delegateAdapter: DelegateAdapter

    private lateinit var userId: String
    /**
     * Stored as a Long but kept as a String, because requestDate and requestList take strings;
     * onActivityResult replaces it.
     */
    private lateinit var siteId: String
    private lateinit var siteName: String

    override fun getContentViewId(): Int = R.layout.footmack_list_activity

    override fun setPresenter() {
        presenter = FootmackPresenter()
    }

    override fun initView() {
        userId = SPUtils.getInstance().getString("userId")
        siteId = SPUtils.getInstance().getLong("siteid", 1).toString()
        siteName = SPUtils.getInstance().getString("areaName", "郑州市")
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
        // Caps view types 0, 1 and 2 at one recycled view each; this pool is used only by this
        // recycler view.
        recycledViewPool.setMaxRecycledViews(0, 1)
        recycledViewPool.setMaxRecycledViews(1, 1)
        recycledViewPool.setMaxRecycledViews(2, 1)
        findViewById<DispatchRecyclerView>(R.id.general_recycler_view).setRecycledViewPool(recycledViewPool)
        findViewById<DispatchRecyclerView>(R.id.general_recycler_view).adapter = delegateAdapter
    }

    override fun initData() {
        val siteNameView = findViewById<TextView>(R.id.site_name_tv)
        siteNameView.text = siteName
        // ignore repeated clicks within 500 ms
        siteNameView.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The check passes if more than 500 ms have passed since the last recorded click: a
            // click at 1400 after one at 1000 differs by 400 and is dropped. A Checkable view
            // always passes.
            if (currentTime - DoubleClickUtils.getLastClickTime(siteNameView) > 500 || siteNameView is Checkable) {
                DoubleClickUtils.setLastClickTime(siteNameView, currentTime)
                // Request code 100 must match the check in onActivityResult, or the chosen site is
                // never applied.
                startActivityForResult(Intent(this, SiteListActivity::class.java), 100)
            }
        }
        // On a rerun after a site change this resets the label, replaces the click listener and
        // requests the data again.
        presenter.requestDate(userId, siteId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            // A missing extra gives an empty string, not the stored default, and that empty value
            // goes into the next request.
            siteId = data?.getStringExtra("siteId") ?:""
            siteName = data?.getStringExtra("siteName") ?:""
            initData()
        }
    }

    override fun showDateList(list: List<String>) {
        // Passes all received dates to requestList, with the fixed arguments "1" and "10".
        presenter.requestList(list,"1","10",userId,siteId)
    }

    override fun showEmptyView() {
        // Drops the old rows before clearing the adapters, so nothing from an earlier result stays
        // on screen.
        findViewById<DispatchRecyclerView>(R.id.general_recycler_view).removeAllViews()
        delegateAdapter.clear()
        findViewById<JmStatusView>(R.id.general_status_view).showEmpty(R.layout.general_nodata_view)
    }

    override fun showList(list: List<List<FootmackBean>>) {
        // Hides the empty view that showEmptyView may have shown earlier.
        findViewById<JmStatusView>(R.id.general_status_view).hideView()
        findViewById<DispatchRecyclerView>(R.id.general_recycler_view).removeAllViews()
        delegateAdapter.clear()
        list.forEach {
            // Each inner list is one day's group. An empty group is skipped, so no header appears
            // without rows.
            if (it.isNotEmpty()) {
                // The header date comes from the first item's createTime, parsed to a long and
                // then formatted. The "more" row passes this same string on.
                val date = TimeUtils.formatDate2(TimeUtils.stringToLong(it[0].createTime))
                delegateAdapter.addAdapter(FootmackTimeAdapter(date))
                val adapter = FootmackListAdapter(userId,siteId,true)
                delegateAdapter.addAdapter(adapter)
                // Items are loaded after the adapter is added to the chain.
                adapter.notifyRefresh(it)
                // Types 1, 2 and 3 open a URL, a light app or a work app. Both app launches pass
                // needAddFootmack = false. Any other type does nothing.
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
                // A day with 4 items gets a "more" row, but a day with 3 does not. The list
                // adapter is not told to limit its rows here.
                if (it.size > 3){
                    val addAdapter = FootmackMoreAdapter(date)
                    delegateAdapter.addAdapter(addAdapter)
                    addAdapter.setOnItemClickListener {
                        // Opens the single-day screen with the formatted date and the current
                        // siteId.
                        FootmackMoreActivity.start(this,date,siteId)
                    }
                }
            }
        }
    }
}
