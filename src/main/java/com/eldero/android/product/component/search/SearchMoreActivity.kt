/*
 * Shows one category of search results as a paged list, opened through intentActivity with a
 * keyword and a type. initView binds the views and the load-more listener, and initData needs it
 * to have run first because it uses the lateinit views. initData creates the one adapter for the
 * type and asks the presenter for the first page of ten. The presenter answers through the Refresh
 * and More callbacks, and only the chosen type's callbacks reach an adapter because the others
 * stay null. pageNo advances only when a non-empty page arrives.
 */
package com.eldero.android.product.component.search

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.search.adapter.SeachAppAdapter
import com.eldero.android.product.component.search.adapter.SeachInfoAdapter
import com.eldero.android.product.component.search.adapter.SeachWorkAdapter
import com.eldero.android.product.utils.intentByInfoType
import com.eldero.android.product.utils.openByAppType
import com.eldero.android.product.utils.StartUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SearchMoreActivity :BaseActivity<SearchPresenter>(),SearchContract.View{


    lateinit var mJmTopBar: JmTopBar


    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    private var mInfoAdapter: SeachInfoAdapter? = null
    private var mWorkAdapter: SeachWorkAdapter? = null
    private var mAppAdapter: SeachAppAdapter? = null
    private var keyword: String? = null
    /**
     * Holds one of APP_TYPE, INFO_TYPE or WORK_TYPE, and decides which adapter exists for the life
     * of the screen.
     */
    private var type: Int = 0
    /**
     * The last page shown, which counts as 1 once the initial refresh has loaded.
     */
    private var pageNo = 1

    companion object {

        const val KEYWORD = "keyword"
        const val TYPE = "type"

        const val APP_TYPE = 0
        const val INFO_TYPE = 1
        const val WORK_TYPE = 2
        /**
         * Starts the screen from the given activity, where the keyword is also used as the title
         * and type should be one of the three constants.
         */
        @JvmStatic
        fun intentActivity(activity: Activity, keyword: String?, type: Int) {
            val intent = Intent()
            intent.putExtra(KEYWORD, keyword)
            intent.putExtra(TYPE, type)
            intent.setClass(activity, SearchMoreActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.general_list_activity
    }

    override fun initData() {
        if(intent != null){
            keyword = intent.getStringExtra(KEYWORD)
            // A missing type extra falls back to APP_TYPE.
            type = intent.getIntExtra(TYPE,APP_TYPE)
            mJmTopBar.setTitle(keyword)
            // Any other type value sets no adapter, but the first request is still sent and its
            // results fall through the null-safe callbacks.
            when(type){
                APP_TYPE ->{
                    mAppAdapter = SeachAppAdapter(true)
                    recyclerView.adapter = mAppAdapter
                    mAppAdapter?.setOnItemClickListener(BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any>{  bean, postion ->
                        openByAppType(bean as LightAppBean)
                    })
                }
                INFO_TYPE ->{
                    mInfoAdapter = SeachInfoAdapter(true)
                    recyclerView.adapter = mInfoAdapter
                    mInfoAdapter?.setOnItemClickListener(object :BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any>{
                        override fun onItemClick(any: Any?, position: Int) {
                            intentByInfoType(any as InfoBean,this@SearchMoreActivity)
                        }
                    })
                }
                WORK_TYPE ->{
                    mWorkAdapter = SeachWorkAdapter(true)
                    recyclerView.adapter = mWorkAdapter
                    mWorkAdapter?.setOnItemClickListener(BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any>{  bean , postion->
                        val workBean =   bean as WorkListBean
                        StartUtils.startWorkApp(workBean.unid,workBean.serviceCode,workBean.serviceName)
                    })
                }
            }
            // Uses an empty resourceid and the same page size as load-more, so page n continues
            // where page n-1 ended.
            presenter.requestRefresh(keyword,"","10")
        }
    }

    override fun initView() {
        mJmTopBar = findViewById(R.id.top_toolbar)
        refreshLayout = findViewById(R.id.general_refresh_layout)
        recyclerView = findViewById(R.id.general_recycler_view)

        mJmTopBar.setOnLeftClickListener{
            onBackPressed()
        }

        recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // Pull-to-refresh is off, so the list only grows through load-more.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            // Asks for pageNo+1 without changing pageNo. For example, with pageNo 1 it asks for
            // "2", and pageNo becomes 2 only when that page comes back non-empty, so a failed or
            // empty load asks for the same page again.
            presenter.requestMore(keyword,"",(pageNo+1).toString(),"10")
        }
    }

    override fun setPresenter() {
        presenter = SearchPresenter()
    }

    override fun showEmptyView() {
    }

    override fun showHistory(list: MutableList<SearchHistoryBean>) {
    }

    override fun showEmptyHistory() {
    }

    override fun addHistory(bean: SearchHistoryBean) {
    }

    override fun showHot(list: MutableList<String>) {
    }

    override fun showInfoRefreshList(list: MutableList<InfoBean>) {
        // Replaces the whole list, and pageNo is not reset here.
        mInfoAdapter?.notifyRefresh(list)

    }

    override fun showWorkRefreshList(list: MutableList<WorkListBean>) {
        mWorkAdapter?.notifyRefresh(list)


    }

    override fun showAppRefreshList(list: MutableList<LightAppBean>) {
        mAppAdapter?.notifyRefresh(list)
    }

    override fun showMoreInfoList(list: MutableList<InfoBean>) {
        // finishLoadMore runs first, so the loading footer stops even when the page is empty or
        // the adapter is null.
        refreshLayout.finishLoadMore()
        if(mInfoAdapter != null && list.size > 0){
            pageNo ++
            mInfoAdapter?.notifyMore(list)
        }

    }

    override fun showMoreWorkList(list: MutableList<WorkListBean>) {
        refreshLayout.finishLoadMore()
        if(mWorkAdapter != null && list.size > 0){
            pageNo ++
            mWorkAdapter?.notifyMore(list)
        }
    }

    override fun showMoreAppList(list: MutableList<LightAppBean>) {
        refreshLayout.finishLoadMore()
        if(mAppAdapter != null && list.size > 0){
            pageNo ++
            mAppAdapter?.notifyMore(list)
        }
    }

    /**
     * pageNo stays unchanged on failure, so the next load-more asks for the same page.
     */
    override fun showMoreError() {
        refreshLayout.finishLoadMore()
    }

}
