/*
 * Drives the search screen by keeping a local table of past keywords and fetching hot keywords and
 * search results over the network, then handing each outcome to the attached view. History methods
 * run synchronously against the DAO obtained from DbUtils. The three network methods run through
 * execute tied to the lifecycle until ON_DESTROY and answer in callbacks. requestRefresh and
 * requestMore parse the same response shape into app, info and work lists, and differ only in the
 * page they send and the view methods that receive the result.
 */
package com.eldero.android.product.component.search

import android.arch.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.beandao.SearchHistoryBeanDao
import com.eldero.android.product.component.column.ColumnModel
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.lightapp.ParserApps
import com.eldero.android.product.utils.DbUtils

class SearchPresenter : BasePresenter<SearchContract.View>(), SearchContract.Presenter {
    /**
     * mSearchModel builds the result-list request, and mColumnModel builds the category request
     * that supplies hot keywords.
     */
    private val mSearchModel = SearchModel()
    private val mColumnModel = ColumnModel()

    /**
     * The view switches to its empty state only when the DAO reports the table was cleared; on a
     * false result nothing on screen changes.
     */
    override fun deleteAllHistory() {
        if (DbUtils.getInstance().searchHistory().deleteAll()) {
            if (view != null) {
                view.showEmptyHistory()
            }
        }
    }

    /**
     * Only the database row is removed here; the view is not notified by this method.
     */
    override fun deleteHistory(bean: SearchHistoryBean) {
        DbUtils.getInstance().searchHistory().delete(bean)
    }

    override fun queryHistory() {
        // Rows are sorted by Time descending, so the most recently saved keyword comes first.
        val queryList = DbUtils.getInstance().searchHistory().queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Time).build().list()
        // A null result and an empty result both lead to the empty-history state.
        if (queryList != null && queryList.size > 0) {
            view?.showHistory(queryList)
        } else {
            view?.showEmptyHistory()
        }
    }

    override fun requestHot() {
        // Hot keywords come from the category request with the fixed id "525" and an empty second
        // argument.
        mColumnModel.requestCates("525", "").execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
            override fun onSuccess(data: String) {
                var jsonObj: JSONObject? = null
                // Malformed JSON leaves jsonObj null, which ends with no view call at all.
                try {
                    jsonObj = JSON.parseObject(data)
                } catch (e: JSONException) {
                }

                val acticityList = if (jsonObj != null) jsonObj.getJSONArray("resource") else null

                // A missing or empty resource array skips showHot. Example: resource
                // [{resourcename:"a"},{resourcename:"b"}] yields showHot(["a","b"]) in array
                // order.
                if (acticityList != null && acticityList.size > 0) {
                    val list = ArrayList<String>()
                    for (i: Int in 0 until acticityList.size) {
                        val `object`: JSONObject = acticityList.getJSONObject(i)
                        val hotTitle = `object`.getString("resourcename")
                        list.add(hotTitle)
                    }
                    view?.showHot(list)
                }
            }

            override fun onFail(errCode: Int, errMsg: String) {

            }
        })
    }

    /**
     * Loads a further page for an existing search; page and num are passed to the model unchanged
     * as strings.
     */
    override fun requestMore(keyword: String?, resourceid: String?, page: String?, num: String?) {
        mSearchModel.requestInfoList(keyword, resourceid, page, num).execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
            override fun onSuccess(data: String) {
                var jsonObj: JSONObject? = null
                try {
                    jsonObj = JSON.parseObject(data)
                } catch (e: JSONException) {
                }

                // The response has two independent branches: local carries app and info results,
                // and buttjoint.data carries work items, so either can be absent without affecting
                // the other.
                val localObj: JSONObject? = if (jsonObj != null) jsonObj.getJSONObject("local") else null
                val workOj: JSONObject? = if (jsonObj != null) jsonObj.getJSONObject("buttjoint") else null
                val workArray: JSONArray? = if (workOj != null) workOj.getJSONArray("data") else null
                var workList: MutableList<WorkListBean>? = null
                if (workArray != null && workArray.size > 0) {
                    // The work array is re-serialized and bound to WorkListBean with fastjson's
                    // typed parseArray.
                    workList = JSON.parseArray(workArray.toJSONString(), WorkListBean::class.java)
                }

                val acticityList: JSONArray? = if (localObj != null) localObj.getJSONArray("resource") else null
                var appList: MutableList<LightAppBean>? = null
                var infoList: MutableList<InfoBean>? = null
                if (acticityList != null && acticityList.size > 0) {
                    // Only the first entry of local.resource is read. Its applist goes through
                    // ParserApps, its resourcetitle becomes InfoBean items, and later entries are
                    // ignored.
                    val firstResource = acticityList.getJSONObject(0)
                    val appnode = firstResource.getJSONArray("applist")
                    appList = ParserApps.parser(appnode)
                    val infonode = firstResource.getJSONArray("resourcetitle")
                    infoList = JSON.parseArray(infonode.toJSONString(), InfoBean::class.java)
                }

                //应用、信息、办事是否全无数据
                if ((appList == null || appList.isEmpty()) && (infoList == null || infoList.isEmpty()) && (workList == null || workList.isEmpty())) {
                    // showMoreError fires only when all three lists are null or empty, which
                    // includes a parse failure. Otherwise each non-empty list is delivered on its
                    // own, so a page with only work items calls showMoreWorkList alone.
                    view?.showMoreError()
                } else {
                    if (appList != null && !appList.isEmpty()) {
                        view?.showMoreAppList(appList)
                    }
                    if (infoList != null && !infoList.isEmpty()) {
                        view?.showMoreInfoList(infoList)
                    }
                    if (workList != null && !workList.isEmpty()) {
                        view?.showMoreWorkList(workList)
                    }
                }
            }

            override fun onFail(errCode: Int, errMsg: String) {
                // A request failure is reported in the same way as a page with no results.
                view?.showMoreError()
            }
        })
    }

    override fun requestRefresh(keyword: String?, resourceid: String?, num: String?) {
        // Starts a fresh search by always asking for page "1"; the results go to the refresh
        // methods instead of the more methods.
        mSearchModel.requestInfoList(keyword, resourceid, "1", num).execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
            override fun onSuccess(data: String) {
                var jsonObj: JSONObject? = null
                try {
                    jsonObj = JSON.parseObject(data)
                } catch (e: JSONException) {
                }

                val localObj: JSONObject? = if (jsonObj != null) jsonObj.getJSONObject("local") else null
                val workOj: JSONObject? = if (jsonObj != null) jsonObj.getJSONObject("buttjoint") else null
                val workArray: JSONArray? = if (workOj != null) workOj.getJSONArray("data") else null
                var workList: MutableList<WorkListBean>? = null
                if (workArray != null && workArray.size > 0) {
                    workList = JSON.parseArray(workArray.toJSONString(), WorkListBean::class.java)
                }

                val acticityList: JSONArray? = if (localObj != null) localObj.getJSONArray("resource") else null
                var appList: MutableList<LightAppBean>? = null
                var infoList: MutableList<InfoBean>? = null
                if (acticityList != null && acticityList.size > 0) {
                    val firstResource = acticityList.getJSONObject(0)
                    val appnode = firstResource.getJSONArray("applist")
                    appList = ParserApps.parser(appnode)
                    val infonode = firstResource.getJSONArray("resourcetitle")
                    infoList = JSON.parseArray(infonode.toJSONString(), InfoBean::class.java)
                }

                //应用、信息、办事是否全无数据
                if ((appList == null || appList.isEmpty()) && (infoList == null || infoList.isEmpty()) && (workList == null || workList.isEmpty())) {
                    // For a refresh, an all-empty result or a parse failure shows the empty view
                    // instead of a paging error.
                    view?.showEmptyView()
                } else {
                    if (appList != null && !appList.isEmpty()) {
                        view?.showAppRefreshList(appList)
                    }
                    if (infoList != null && !infoList.isEmpty()) {
                        view?.showInfoRefreshList(infoList)
                    }
                    if (workList != null && !workList.isEmpty()) {
                        view?.showWorkRefreshList(workList)
                    }
                }
            }

            override fun onFail(errCode: Int, errMsg: String) {
                // A failed refresh also ends in the empty view.
                view?.showEmptyView()
            }
        })
    }

    override fun saveHistory(keyword: String) {
        // Keywords are unique in history. If the keyword already exists, its row is left
        // untouched, so repeating a search neither re-inserts it nor updates its Time, and
        // addHistory is not called.
        val dbBean = DbUtils.getInstance().searchHistory().queryBuilder().where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword)).build().unique()
        if (dbBean == null) {
            val bean = SearchHistoryBean()
            bean.keyword = keyword
            // Time is the epoch-millisecond stamp that queryHistory sorts by, which puts this
            // keyword first on the next query.
            bean.setTime(System.currentTimeMillis())
            DbUtils.getInstance().searchHistory().insert(bean)
            view?.addHistory(bean)
        }
    }
}
