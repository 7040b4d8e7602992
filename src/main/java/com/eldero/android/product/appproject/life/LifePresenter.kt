/*
 * Fetches the life screen's content over HTTP and hands parsed results to the attached view. Every
 * request parses the reply with fastjson and treats a reply that fails to parse as having no data.
 * Each call to the view goes through view?., so nothing happens when no view is attached. The
 * channel and department requests carry a millisecond timestamp and an MD5 token built from it,
 * while the coupon requests carry an access token instead. Redeeming a coupon takes two chained
 * calls: requestGetGrantCode gets a grant code and passes it to requestCouponFetch only when its
 * reply has code 200.
 */
package com.eldero.android.product.appproject.life

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.product.appproject.life.model.CouponCategoryBean
import com.eldero.android.product.appproject.life.model.CouponInfoBean
import com.eldero.android.product.appproject.menu.MenuBean
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.config.BaseConfig
import java.util.Date

class LifePresenter : BasePresenter<LifeContract.View>(), LifeContract.Presenter {

    /**
     * Loads a channel's resources, sending the channel id as channelid. The reply's resource array
     * becomes the list for showData, and the empty view is shown when that array is missing, empty
     * or unreadable.
     */
    override fun requestData(resourceId: String?) {
        // A single Date feeds both uniquecode and tokenuuid, so the token is computed from exactly
        // the timestamp sent beside it.
        val time = Date()
        val uuid = BaseConfig.getUUID()
        // The request sends the timestamp as uniquecode and, as tokenuuid, the MD5 string of the
        // timestamp, a fixed string and the uuid joined in that order.
        HttpUtils.get("jmportalzs/interfaces/getchannellist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode",time.time.toString()+"")
                .addParam("tokenuuid",EncryptUtils.encryptMD5ToString(time.time.toString()+ "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("channelid", resourceId)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {

                    override fun onSuccess(data: String) {
                        // A parse failure is swallowed and leaves json null, which falls through
                        // to the empty-view branch below.
                        var json: JSONObject? = null
                        try {
                            json = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        var jsonArray: JSONArray? = null
                        if (json != null) {
                            jsonArray = json.getJSONArray("resource")
                        }
                        if (jsonArray != null && jsonArray.size > 0) {
                            val lists = arrayListOf<ResourceBean>()
                            val size = jsonArray.size
                            for (i in 0 until size) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                // Each element is mapped on its own with toJavaObject, keeping the
                                // reply's order.
                                val bean = jsonObject.toJavaObject(ResourceBean::class.java)
                                lists.add(bean)
                            }
                            view?.showData(lists)
                        } else {
                            view?.showEmptyView()
                        }
                    }

                    // A failed request both clears the screen to the empty view and shows the
                    // error text.
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.showEmptyView()
                        view?.toastMessage(errMsg)
                    }
                })
    }

    /**
     * Loads the sub-categories under the category id sent as cateid, with the same timestamp and
     * token parameters as requestData. Unlike requestData, an empty or unreadable reply or a
     * failed request leaves the view untouched.
     */
    override fun requestDeptService(resourceId: String?) {
        val time = Date()
        val uuid = BaseConfig.getUUID()
        HttpUtils.get("jmportalzs/interfaces/nextlevelcates.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode",time.time.toString()+"")
                .addParam("tokenuuid",EncryptUtils.encryptMD5ToString(time.time.toString()+ "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("cateid", resourceId)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {

                    override fun onSuccess(data: String) {
                        var json: JSONObject? = null
                        try {
                            json = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        var jsonArray: JSONArray? = null
                        if (json != null) {
                            jsonArray = json.getJSONArray("resource")
                        }
                        if (jsonArray != null && jsonArray.size > 0) {
                            // The array is written back to text and parsed as a whole into
                            // ResourceBean objects; this local shadows the callback's data
                            // parameter.
                            val data = JSON.parseArray(jsonArray.toJSONString(), ResourceBean::class.java)
                            view?.showDeptList(data)
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                    }
                })
    }

    /**
     * Loads coupon categories from the coupon service. The view is called only when the data array
     * has at least one entry, so an empty reply or a failure keeps what it already shows.
     */
    override fun requestCouponCategory() {
        HttpUtils.get("https://api.service.example:10032/coupon/api/v1/product/category/showathome")
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var json: JSONObject? = null
                        try {
                            json = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        var array: JSONArray? = null
                        if (json != null) {
                            array = json.getJSONArray("data")
                        }
                        val lists = arrayListOf<CouponCategoryBean>()
                        if (array != null && array.size > 0) {
                            val data = JSON.parseArray(array.toJSONString(), CouponCategoryBean::class.java)
                            lists.addAll(data)
                            view?.showCouponCategory(lists)
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {

                    }
                })
    }

    /**
     * Requests the entries of type 4 and passes them to showMenu only when the data array is
     * non-empty; failures are ignored.
     */
    override fun requestMenu() {
        HttpUtils.get("jmportalzs/interfaces/findAllByType.do")
                .addParam("type","4")
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var json: JSONObject? = null
                        try {
                            json = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        var array: JSONArray? = null
                        if (json != null) {
                            array = json.getJSONArray("data")
                        }
                        val lists = arrayListOf<MenuBean>()
                        if (array != null && array.size > 0) {
                            val data = JSON.parseArray(array.toJSONString(),MenuBean::class.java)
                            lists.addAll(data)
                            view?.showMenu(lists)
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {

                    }
                })
    }

    /**
     * Requests getAppSize for pid at this site with isOpen set to 1; every successful response
     * ends in a showAppSize call.
     */
    override fun requestAppSize(pid: String?) {
        HttpUtils.get("jmportalzs/interfaces/Bszn/getAppSize.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("isOpen","1")
                .addParam("pid",pid)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var json: JSONObject? = null
                        try {
                            json = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        // Stays 0 when the reply cannot be parsed. fastjson's getIntValue also
                        // returns 0 when the size key is absent, so both cases reach
                        // showAppSize(0).
                        var size = 0
                        if (json != null) {
                            size = json.getIntValue("size")
                        }
                        view?.showAppSize(size)
                    }

                    // A failed request calls nothing, so the view keeps its previous number.
                    override fun onFail(errCode: Int, errMsg: String) {
                    }
                })
    }


    /**
     * Loads the coupons in one category for the given access token. Every outcome reaches
     * showCouponList. It gets the parsed list when data has entries, and an empty list when data
     * is missing, empty or unreadable or when the request fails, so the view can always replace
     * its previous list.
     */
    override fun requestCouponList(categoryId: Int, accessToken: String?) {
        HttpUtils.get("https://api.service.example:10032/coupon/api/v1/coupon/list")
                .addParam("categoryId",categoryId)
                .addParam("accessToken", accessToken)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var json: JSONObject? = null
                        try {
                            json = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        var array: JSONArray? = null
                        if (json != null) {
                            array = json.getJSONArray("data")
                        }
                        val lists = arrayListOf<CouponInfoBean>()
                        if (array != null && array.size > 0) {
                            val data = JSON.parseArray(array.toJSONString(), CouponInfoBean::class.java)
                            lists.addAll(data)
                            view?.showCouponList(lists)
                        }else{
                            view?.showCouponList(arrayListOf())
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.showCouponList(arrayListOf())
                    }
                })
    }

    /**
     * First step of redeeming a coupon: it requests a grant code with the access token and hands
     * that code to requestCouponFetch.
     */
    override fun requestGetGrantCode(couponId: Int, accessToken: String?) {
            BaseConfig.COUPON_GRANT_CODE_API = couponId.toString()
            HttpUtils.get(BaseConfig.COUPON_GRANT_CODE_API)
                    .addParam("accessToken", accessToken)
                    .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                        override fun onSuccess(data: String) {
                            var json: JSONObject? = null
                            try {
                                json = JSON.parseObject(data)
                            } catch (e: JSONException) {
                            }
                            var code: Int? = null
                            var msg: String? = null
                            var grantCode: String? = null
                            if (json != null) {
                                // getIntValue returns 0 for a missing code, so a reply without one
                                // takes the error branch like any value other than 200; code stays
                                // null only when the reply did not parse.
                                code = json.getIntValue("code")
                                msg = json.getString("message")
                                grantCode = json.getString("data")
                            }
                            // On error the reply's message, possibly null, is shown. On 200 the
                            // data field is the grant code, so a reply of {code:200,data:"X"}
                            // sends X on to the fetch step.
                            if (code == null || code != 200) {//code错误
                                view?.toastMessage(msg)
                            } else {
                                requestCouponFetch(grantCode,couponId,accessToken)
                            }
                        }

                        // A transport failure shows its message and ends the chain before any
                        // fetch is tried.
                        override fun onFail(errCode: Int, errMsg: String) {
                            view?.toastMessage(errMsg)
                        }
                    })
    }

    /**
     * Second step of redeeming: it sends the grant code with the same access token and reports
     * couponFetchSuccess only for a reply with code 200. Any other code, a missing code or an
     * unreadable reply shows the reply's message instead.
     */
    private fun requestCouponFetch(grantCode: String?,couponId: Int,accToken: String?) {
                         BaseConfig.COUPON_FETCH_API = couponId.toString()
                         HttpUtils.get(BaseConfig.COUPON_FETCH_API)
                                .addParam("grantCode", grantCode)
                                .addParam("accessToken", accToken)
                                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                                    override fun onSuccess(data: String) {
                                        var json: JSONObject? = null
                                        try {
                                            json = JSON.parseObject(data)
                                        } catch (e: JSONException) {
                                        }
                                        var code: Int? = null
                                        var msg: String? = null
                                        if (json != null) {
                                            code = json.getIntValue("code")
                                            msg = json.getString("message")
                                        }
                                        if (code == null || code != 200) {//code错误
                                            view?.toastMessage(msg)
                                        } else {
                                            view?.couponFetchSuccess()
                                        }
                                    }

                                    // A transport failure shows its message; couponFetchSuccess is
                                    // not called.
                                    override fun onFail(errCode: Int, errMsg: String) {
                                        view?.toastMessage(errMsg)
                                    }
                                })
    }

}
