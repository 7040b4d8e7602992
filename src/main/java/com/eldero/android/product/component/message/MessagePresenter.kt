/*
 * Fetches pages of message records from the messageList endpoint and hands them to the view as
 * MessageBean lists. requestRefresh asks for the first page by sending lastdate 0, while
 * requestMore sends the caller's time so the server can return the page that follows; both ask for
 * ten items. Each response is parsed with fastjson, and only a non-empty content array counts as
 * success: unparseable text, a missing array, an empty array and a network failure all end in the
 * matching error callback.
 */
package com.eldero.android.product.component.message

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack

class MessagePresenter: BasePresenter<MessageContract.View>(), MessageContract.Presenter {


    override fun requestMore(targetId: String?, time: Long) {
        HttpUtils
            .get("jmportalzs/interfaces/Csb/messageList.do")
            .addParam("targetId", targetId)
            .addParam("lastdate", time)
            .addParam("pageSize", "10")
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object: RequestCallBack<String>(){
                override fun onSuccess(data: String) {
                    // Malformed text becomes null instead of throwing, so it falls through to
                    // showMoreError below.
                    val resultObject = try { JSON.parseObject(data) } catch (e: JSONException) { null }
                    val contentArray = resultObject?.getJSONArray("content")
                    // The elvis operator binds before the comparison, so a null array counts as
                    // size 0 and fails the test.
                    if (contentArray?.size ?: 0 > 0) {
                        val contentList = JSON.parseArray(contentArray?.toJSONString(), MessageBean::class.java)
                        view?.showMoreInfoList(contentList)
                        return
                    }
                    view?.showMoreError()
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.showMoreError()
                }

            })
    }

    override fun requestRefresh(targetId: String?) {
        HttpUtils
            .get("jmportalzs/interfaces/Csb/messageList.do")
            .addParam("targetId", targetId)
            .addParam("lastdate", 0)
            .addParam("pageSize", "10")
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object: RequestCallBack<String>(){
                override fun onSuccess(data: String) {
                    val resultObject = try { JSON.parseObject(data) } catch (e: JSONException) { null }
                    val contentArray = resultObject?.getJSONArray("content")
                    // Same checks as in requestMore; an empty first page is reported as a refresh
                    // error, not as an empty list.
                    if (contentArray?.size ?: 0 > 0) {
                        val contentList = JSON.parseArray(contentArray?.toJSONString(), MessageBean::class.java)
                        view?.showRefreshList(contentList)
                        return
                    }
                    view?.showRefreshError()
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.showRefreshError()
                }

            })
    }
}
