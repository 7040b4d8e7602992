/*
 * Sends a point-add event to the server as a JSON POST and reports the outcome through one stored
 * callback. requestAddPoint saves the listener, builds the request and executes it with this
 * object as the callback, bound to a lifecycle event when a provider is given. onSuccess and
 * onFail then invoke the saved listener. Because the listener is a field, a second request on the
 * same instance replaces the listener that a still-pending first result will call.
 */
package com.eldero.android.product.appproject.point

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.http.request.PostRequest
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * 积分增加请求
 */
class PointBlf: RequestCallBack<String>() {
    private var mListener: ((Boolean, Int, Int) -> Unit)? = null
    private fun addPointPostRequest(
            eventParam: String,
            eventType: String,
            seq: String,
            timestamp: String,
            userId: String,
            userName: String
    ): PostRequest {
        val jsonObject = JSONObject()
        // Channel and value are fixed here, so only the six parameters vary between requests.
        jsonObject["channel"] = "zhb"
        jsonObject["eventParam"] = eventParam
        jsonObject["eventType"] = eventType
        jsonObject["seq"] = seq
        jsonObject["timestamp"] = timestamp
        jsonObject["value"] = 31
        jsonObject["userId"] = userId
        jsonObject["userName"] = userName
        return HttpUtils.post("https://app.example:10019/point/point/add")
                .upJson(jsonObject.toString())
    }

    override fun onFail(errCode: Int, errMsg: String) {
        mListener?.invoke(false, 0, 0)
    }

    override fun onSuccess(data: String) {
        // A body that is not valid JSON becomes null, and the code then falls back to -1, so it is
        // reported as a failure instead of throwing.
        val jsonObject = try {
            JSON.parseObject(data)
        } catch (e: JSONException) {
            null
        }
        val code = jsonObject?.getInteger("code") ?: -1
        // For example, {"code":0,"data":{"changePoint":5,"currentPoint":120}} gives invoke(true,
        // 5, 120); code 0 with no data still succeeds, with 0 and 0.
        if (code == 0) {
            val dataValue = jsonObject?.getJSONObject("data")
            val changePoint = dataValue?.getIntValue("changePoint") ?: 0
            val currentPoint = dataValue?.getIntValue("currentPoint") ?: 0
            mListener?.invoke(true, changePoint, currentPoint)
        } else {
            mListener?.invoke(false, 0, 0)
        }
    }

    /**
     * 请求增加积分
     */
    fun requestAddPoint(eventParam: String,
                        eventType: String,
                        seq: String,
                        timestamp: String,
                        userId: String,
                        userName: String,
                        lifecycleProvider: LifecycleProvider<Lifecycle.Event>?,
                        activityEvent: Lifecycle.Event?,
                        listener: ((isSuccess: Boolean, point: Int, total: Int) -> Unit)?) {
        mListener = listener
        val post = addPointPostRequest(eventParam, eventType, seq, timestamp, userId, userName)
        // Without a provider, the request runs untied to any lifecycle, so the listener can fire
        // after the caller is gone.
        if (lifecycleProvider != null) {
            post.execute(lifecycleProvider, activityEvent, this)
        } else {
            post.execute(this)
        }
    }
}
