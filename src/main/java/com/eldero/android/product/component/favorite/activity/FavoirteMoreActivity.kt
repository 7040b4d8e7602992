/*
 * Shows one category of a user's favorites (apps, info items or work items) in a single vertical
 * list, chosen by an int extra. The companion's intentActivity puts the user id, title and type
 * into the launching Intent. initData reads them back, sets the title and calls requestList, which
 * creates the matching adapter and asks FavoritePresenter for that list. The presenter answers
 * through the show*List callbacks, which fill that adapter and attach item click handlers. A list
 * is reloaded when an RxBus "collect" event carries the current type, and the work list is
 * reloaded on resume after a work item was opened.
 */
package com.eldero.android.product.component.favorite.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.favorite.contract.FavoriteContract
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.search.adapter.SeachAppAdapter
import com.eldero.android.product.component.search.adapter.SeachInfoAdapter
import com.eldero.android.product.component.search.adapter.SeachWorkAdapter
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.RxEventMsg
import com.eldero.android.product.utils.StartUtils
import com.eldero.android.product.utils.intentByInfoType
import com.eldero.android.product.utils.openByAppType
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.functions.Consumer

class FavoirteMoreActivity : BaseActivity<FavoritePresenter>(), FavoriteContract.View {


    private lateinit var mAppAdapter: SeachAppAdapter
    private lateinit var mInfoAdapter:  SeachInfoAdapter
    private lateinit var mWorkAdapter: SeachWorkAdapter
    lateinit var mJmTopBar:JmTopBar
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView//列表
    /**
     * Holds APP_TYPE, INFO_TYPE or WORK_TYPE. It picks the adapter and presenter call in
     * requestList and filters which "collect" events trigger a reload.
     */
    private var type:Int = 0
    /**
     * Set by a work item click and cleared in onResume, so returning from the opened work app
     * reloads the work list exactly once.
     */
    private var openWorkDetail: Boolean = false
    /**
     * Becomes null if the launching Intent has no USERID extra, and is passed to the presenter as
     * it stands.
     */
    private var userid: String? = ""

    override fun getContentViewId(): Int {
        return R.layout.general_list_activity
    }
    @SuppressLint("CheckResult")
    override fun initData() {
        // initData uses mJmTopBar and recyclerView, so initView must have assigned them before
        // this runs.
        if(intent != null){
            userid = intent.getStringExtra(USERID)
            val title = intent.getStringExtra(TITLE)
            // A missing extra falls back to APP_TYPE.
            type = intent.getIntExtra(TYPE,APP_TYPE)
            mJmTopBar.setTitle(title)
            requestList()
        }
        //收藏状态变化后刷新对应列表
        RxBus.getInstace().toObservable("collect")
            .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe(Consumer<RxEventMsg<Any>> { t ->
                val type:Int = t.content as Int
                // The local type shadows the field, hence the qualified this. For example, if the
                // screen was opened with INFO_TYPE, an event with content 1 reloads the info list
                // and an event with content 0 is ignored. Content that is not an Int throws
                // ClassCastException at the cast above.
                if (type == this@FavoirteMoreActivity.type) when(type){
                    APP_TYPE->{
                        presenter!!.requestAppList(userid)
                    }
                    INFO_TYPE->{
                        presenter!!.requestInfoList(userid)
                    }
                }
            })




    }

    override fun initView() {
        mJmTopBar = findViewById(R.id.top_toolbar)
        refreshLayout = findViewById(R.id.general_refresh_layout)
        recyclerView = findViewById(R.id.general_recycler_view)
        mJmTopBar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // With pull-to-refresh and load-more both off, reloads come only from initData, the bus
        // event and onResume.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

    }

    override fun onResume() {
        super.onResume()
        if (openWorkDetail) {
            presenter!!.requestWorkList(userid)
            openWorkDetail = false
        }
    }




    override fun setPresenter() {
        presenter =  FavoritePresenter()
    }

    //按类型创建适配器并请求收藏列表

    private fun requestList() {
        // A type other than 0, 1 or 2 matches no branch, so no adapter is set and nothing is
        // requested.
        when(type){
            APP_TYPE ->{
                mAppAdapter = SeachAppAdapter(true,true)
                recyclerView.adapter = mAppAdapter
                presenter!!.requestAppList(userid)
            }
            INFO_TYPE ->{
                mInfoAdapter = SeachInfoAdapter(true,true)
                recyclerView.adapter = mInfoAdapter
                presenter!!.requestInfoList(userid)
            }
            WORK_TYPE ->{
                mWorkAdapter = SeachWorkAdapter(true)
                recyclerView.adapter = mWorkAdapter
                presenter!!.requestWorkList(userid)
            }
        }
    }

    override fun showAppList(list: List<LightAppBean>?) {
        // Relies on requestList having created mAppAdapter, which happens only for APP_TYPE. The
        // click listener is attached again each time a list arrives.
        mAppAdapter.notifyRefresh(list)
        mAppAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any> {
            override fun onItemClick(data: Any, position: Int) {
                (data as LightAppBean).openByAppType()
            }
        })
    }

    override fun showEmptyView() {
    }

    companion object {
        /*用于判断返回哪种数据类型*/
        const val APP_TYPE: Int = 0
        const val INFO_TYPE: Int = 1
        const val WORK_TYPE: Int = 2
        const val USERID: String = "userid"
        const val TITLE: String = "title"
        const val TYPE: String = "type"



        /**
         * The type argument should be one of the three constants, since requestList ignores any
         * other value.
         */
        fun intentActivity(activity: Activity, userid:String?, title: String?, type:Int) {
            val intent = Intent()
            intent.putExtra(USERID,userid)
            intent.putExtra(TITLE,title)
            intent.putExtra(TYPE,type)
            intent.setClass(activity,FavoirteMoreActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun showInfoList(list: List<InfoBean>?) {
        // Relies on requestList having created mInfoAdapter, which happens only for INFO_TYPE.
        mInfoAdapter.notifyRefresh(list)
        mInfoAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any>{
            override fun onItemClick(data: Any?, position: Int) {
                (data as InfoBean).intentByInfoType(this@FavoirteMoreActivity)
            }
        })
    }

    override fun showWorkList(list: List<WorkListBean>?) {
        mWorkAdapter.notifyRefresh(list)
        mWorkAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any>{
            override fun onItemClick(data: Any, position: Int) {
                // Set before the work app starts, so the onResume that follows the return sees it
                // and reloads the list.
                openWorkDetail = true
                StartUtils.startWorkApp(
                        (data as WorkListBean).serviceUnid, data.serviceCode, data.serviceName
                )
            }
        })
    }
}
