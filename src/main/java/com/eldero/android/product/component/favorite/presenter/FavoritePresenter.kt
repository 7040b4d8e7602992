/*
 * Fetches a user's favorited items in three categories through FavoriteModel and hands the parsed
 * lists to the attached view. Each request method builds a model request and passes the
 * presenter's lifecycle and ON_DESTROY to execute. Its callback then parses the JSON body with
 * fastjson into a bean list. App and info lists share one collection request that differs only in
 * a category code, while work lists use a separate request and a different response key. On
 * failure each method sends the view a null list and then a toast with the error message.
 */
package com.eldero.android.product.component.favorite.presenter

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.component.favorite.FavoriteModel
import com.eldero.android.product.component.favorite.contract.FavoriteContract
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean

class FavoritePresenter : BasePresenter<FavoriteContract.View>(), FavoriteContract.Presenter {

    /**
     * One model instance per presenter, shared by all three requests.
     */
    private val favoriteModel: FavoriteModel = FavoriteModel()

    override fun requestAppList(userId: String?) {
        // Category code "1" is used for the app list and "2" for the info list, and both read
        // their items from the "resources" array.
        favoriteModel.requestCollectionList(userId, "1")
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        // A body that is not valid JSON leaves jsonObj null, so the array and its
                        // text are null too, and the view gets whatever parseArray returns for
                        // null text.
                        var jsonObj: JSONObject? = null
                        try {
                            jsonObj = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        val jsonArray = jsonObj?.getJSONArray("resources")
                        val list = JSONObject.parseArray(jsonArray?.toJSONString(), LightAppBean::class.java)
                        view?.showAppList(list)
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.showAppList(null)
                        view?.toastMessage(errMsg)
                    }
                })

    }

    override fun requestInfoList(userId: String?) {
        favoriteModel.requestCollectionList(userId, "2")
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var jsonObj: JSONObject? = null
                        try {
                            jsonObj = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        val jsonArray = jsonObj?.getJSONArray("resources")
                        val list = JSONObject.parseArray(jsonArray?.toJSONString(), InfoBean::class.java)
                        view?.showInfoList(list)
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.showInfoList(null)
                        view?.toastMessage(errMsg)
                    }
                })
    }

    override fun requestWorkList(userId: String?) {
        favoriteModel.requestWorkCollectionList(userId)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var jsonObj: JSONObject? = null
                        try {
                            jsonObj = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        // Work responses carry their items under "data", not the "resources" key
                        // used by the other two requests.
                        val jsonArray = jsonObj?.getJSONArray("data")
                        var list: List<WorkListBean>? = null
                        // A missing or empty array leaves list null, so the view gets null both on
                        // failure and when there are no favorites.
                        if (jsonArray != null && jsonArray.size > 0) {
                            list = JSONObject.parseArray(jsonArray?.toJSONString(), WorkListBean::class.java)
                        }
                        view?.showWorkList(list)
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.showWorkList(null)
                        view?.toastMessage(errMsg)
                    }
                })
    }


}
