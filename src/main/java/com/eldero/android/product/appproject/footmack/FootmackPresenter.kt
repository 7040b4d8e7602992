/*
 * Drives the footmack screen in two steps. requestDate fetches the dates that have records, and
 * requestList loads one page of records for each date in a list such as the one requestDate
 * delivers. Both replies are read the same way by walking params.data, and a missing level or an
 * unparsable body counts as no data. The list step runs the per-date requests one after another
 * with RxJava, collects the non-empty pages into one nested list and hands it to the view only
 * when the stream completes. Every callback checks the view for null, and both request paths are
 * bound to the lifecycle until ON_DESTROY.
 */
package com.eldero.android.product.appproject.footmack

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.http.common.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class FootmackPresenter : BasePresenter<FootmackContract.View>(), FootmackContract.Presenter {

    private val footmackBlf: FootmackBlf = FootmackBlf()

    /**
     * Holds the subscription of the latest requestList call so that the next call can dispose of
     * it before it starts.
     */
    private var listDisposable: Disposable? = null

    override fun requestDate(userId: String, siteId: String) {
        footmackBlf.getDateList(userId, siteId).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
            override fun onSuccess(data: String) {
                var responseJson: JSONObject? = null
                try {
                    // A body that is not valid JSON leaves responseJson null, which leads to the
                    // empty view rather than a crash.
                    responseJson = JSON.parseObject(data)
                } catch (e: JSONException) {
                }

                var jsonObject: JSONObject? = null
                if (responseJson != null) {
                    jsonObject = responseJson.getJSONObject("params")
                }

                var jsonarray: JSONArray? = null
                if (jsonObject != null) {
                    jsonarray = jsonObject.getJSONArray("data")
                }
                val dateList: MutableList<String> = ArrayList()

                // Example: data [{createTime:a},{createTime:b}] gives dateList [a, b] in reply
                // order, while an empty or absent array shows the empty view instead.
                if (jsonarray != null && jsonarray.size > 0) {
                    for (`object` in jsonarray) {
                        val loadType = `object` as JSONObject
                        val createTime: String = `object`.getString("createTime")
                        dateList.add(createTime)
                    }

                    if (view != null) {
                        view!!.showDateList(dateList)
                    }

                } else {
                    if (view != null) {
                        view!!.showEmptyView()
                    }
                }
            }

            // A failed request both shows the empty view and toasts the error message.
            override fun onFail(errCode: Int, errMsg: String) {
                if (view != null) {
                    view!!.showEmptyView()
                }

                if (view != null) {
                    view!!.toastMessage(errMsg)
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun requestList(dateList: List<String>, page: String, pageSize: String, userId: String, siteId: String) {
        // Filled across onNext calls and read in onComplete, with one inner list for each date
        // that returned records.
        val allLit = ArrayList<List<FootmackBean>>()

        val listObservable: MutableList<Observable<String>> = mutableListOf()

        // One Retrofit call per date, all with the same page and pageSize, so page 2 asks for the
        // second page of every date.
        for (date in dateList) {
            listObservable.add(
                HttpUtils.custom().create(FootmackRequestApi::class.java)
                    .getFootmackList(userId, siteId, date, page, pageSize)
            )
        }

        // Disposing of the previous subscription first keeps an earlier load from delivering its
        // own list after this one starts.
        listDisposable?.dispose()
        // concat subscribes to each request only after the previous one completes, so pages arrive
        // in dateList order and allLit keeps that order.
        Observable.concat(listObservable)
            .compose(RxSchedulers.applySchedulers())
            .compose(getLifecycle()!!.bindUntilEvent<String>(Lifecycle.Event.ON_DESTROY))
            .subscribe(object : Observer<String> {

                override fun onSubscribe(d: Disposable) {
                    listDisposable = d
                }

                override fun onNext(responseBody: String) {
                    var responseJson: JSONObject? = null
                    try {
                        responseJson = JSON.parseObject(responseBody)
                    } catch (e: JSONException) {
                    }

                    var jsonObject: JSONObject? = null
                    if (responseJson != null) {
                        jsonObject = responseJson.getJSONObject("params")
                    }

                    var jsonarray: JSONArray? = null
                    if (jsonObject != null) {
                        jsonarray = jsonObject.getJSONArray("data")
                    }

                    // A date whose reply has no records adds nothing, so allLit can be shorter
                    // than dateList and their indexes need not line up.
                    if (jsonarray != null && jsonarray.size > 0) {
                        val listModle: List<FootmackBean> = JSON.parseArray(jsonarray.toJSONString(), FootmackBean::class.java)
                        allLit.add(listModle)
                    }
                }

                // An error in any request ends the whole concat, so pages already collected are
                // dropped and only the empty view is shown.
                override fun onError(e: Throwable) {
                    if (view != null) {
                        view!!.showEmptyView()
                    }
                }

                // Runs once after every date's request has finished; for dates [d1, d2] where only
                // d2 has records, the view gets a list holding one inner list.
                override fun onComplete() {
                    if (allLit.size > 0) {
                        if (view != null) {
                            view!!.showList(allLit)
                        }
                    } else {
                        if (view != null) {
                            view!!.showEmptyView()
                        }
                    }
                }
            })
    }
}
