/*
 * Loads several figures for the user's account, each from its own request, and pushes each one to
 * its own view callback as soon as it arrives. User info comes synchronously from a UserBlf model;
 * every other value is fetched through HttpUtils, with the presenter's lifecycle and ON_DESTROY
 * handed to execute, and the String response is parsed with fastjson. Every failure path, whether
 * a network error, unparseable text or a missing field, reports null to the view instead of
 * raising. The score lookup takes two requests in order: an authorisation check runs first, and
 * getUserScore runs only when that check reports isAuth "1".
 */
package com.eldero.android.product.component.mine

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.utils.AESUtil

class MinePresenter: BasePresenter<MineContract.View>(), MineContract.Presenter {

    /**
     * Created with the presenter and read only by queryUserInfo.
     */
    private val mUserModel: UserBlf = UserBlf()

    /**
     * 查询积分等级
     * name:string
     * idCard:身份证号，请求时进行AES加密
     */
    private fun getUserScore(name: String, idCard: String) {
        // Reached only from requestSdfScore after authorisation is confirmed, so every outcome
        // here reports isAuth 1; a missing data object or a failure gives a null score rather than
        // 0.
        HttpUtils
            .get("https://portal.example:10032/shangdingfen/user/queryScore")
            .addParam("name", name)
            .addParam("idCard", AESUtil.encrypt(idCard))
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    val json = try { JSON.parseObject(data) } catch (e: JSONException) { null }
                    val dataObject = json?.getJSONObject("data")
                    if (dataObject != null) {
                        val score = dataObject.getString("score")
                        view?.showSdfScore(1, score)
                    } else {
                        view?.showSdfScore(1, null)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.showSdfScore(1, null)
                }
            })
    }

    /**
     * Synchronous: the view gets the model's current user info at once, with isModify passed
     * through.
     */
    override fun queryUserInfo(isModify: Boolean) {
        val userInfo = mUserModel.getUserInfo()
        view?.setUserInfo(userInfo, isModify)
    }

    /**
     * 请求领取券的数量
     */
    override fun requestCouponCount(accessToken: String) {
        HttpUtils
            .get("https://portal.example:10032/coupon/api/v1/coupon/count")
            .addParam("accessToken", accessToken)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>(){
                override fun onSuccess(data: String) {
                    val json = try { JSON.parseObject(data) } catch (e: JSONException) { null }
                    // getIntValue yields a primitive int, so null reaches the view only when
                    // parsing failed; a response that lacks data gives fastjson's default 0 rather
                    // than null.
                    val couponCount = json?.getIntValue("data")
                    view?.showCouponCount(couponCount)
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.showCouponCount(null)
                }
            })
    }

    /**
     * 请求我的办结数量
     */
    override fun requestMineBjCount(idCard: String) {
        // Sends page 1 with pageSize 1000 as form fields, but only recordsTotal is read, so the
        // count comes from the server's total rather than from the rows returned.
        HttpUtils
            .post("jmportalzs/interfaces/Bszn/queryApasinfoList.do")
            .upForms("applicantCardNum", idCard)
            .upForms("pageSize", 1000)
            .upForms("page", 1)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    val json = try { JSON.parseObject(data) } catch (e: JSONException) { null }
                    val bjCount = json?.getIntValue("recordsTotal")
                    view?.showBjCount(bjCount)
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.showBjCount(null)
                }

            })
    }

    /**
     * 请求公积金
     */
    override fun requestMineGjj(idCard: String) {
        HttpUtils
            .post("jmportalzs/interfaces/gjj/getGjjInfo.do")
            .upForms("ZJHM", idCard)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    val json = try { JSON.parseObject(data) } catch (e: JSONException) { null }
                    val jsonArray = json?.getJSONArray("data")
                    // Only the first entry of the data array is used; its GRZHYE value is passed
                    // on as a string, unformatted.
                    if (jsonArray?.size ?: 0 > 0) {
                        // The non-null assertion holds because a null array fails the size check
                        // above.
                        val grzhye = jsonArray!!.getJSONObject(0).getString("GRZHYE")
                        view?.showGjj(grzhye)
                    } else {
                        view?.showGjj(null)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.showGjj(null)
                }

            })
    }

    /**
     * 先检查用户是否已授权，已授权再获取积分等级
     * name String 用户姓名
     * idCard String 身份证号（请求时进行AES加密）
     */
    override fun requestSdfScore(name: String, idCard: String) {
        // The ID number is AES-encrypted for this request, while the plain value is kept and
        // forwarded to getUserScore, which encrypts it again.
        HttpUtils
            .get("https://portal.example:10032/shangdingfen/user/checkUserAuthorization")
            .addParam("name", name)
            .addParam("idCard", AESUtil.encrypt(idCard))
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    val json = try { JSON.parseObject(data) } catch (e: JSONException) { null }
                    val dataObject = json?.getJSONObject("data")
                    if (dataObject != null) {
                        val isAuth = dataObject.getString("isAuth")
                        // Example: isAuth "1" triggers the second request; "0", any other value or
                        // a missing field gives showSdfScore(0, null) and no score request.
                        if ("1" == (isAuth ?: "")) {
                            getUserScore(name, idCard)
                        } else {
                            view?.showSdfScore(0, null)
                        }
                    } else {
                        view?.showSdfScore(0, null)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.showSdfScore(0, null)
                }

            })
    }

    override fun requestUserPoint(userId: String) {
        HttpUtils.get("https://portal.example:10019/point/user/point")
            .addParam("userId", userId)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>(){
                override fun onSuccess(data: String) {
                    val json = try { JSON.parseObject(data) } catch (e: JSONException) { null }
                    val dataObject = json?.getJSONObject("data")
                    if (dataObject != null) {
                        // A data object without currentPoint gives 0 here, while a missing data
                        // object or a failure gives null.
                        val currentPoint = dataObject.getIntValue("currentPoint")
                        view?.showUserPoint(currentPoint)
                    } else {
                        view?.showUserPoint(null)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.showUserPoint(null)
                }

            })
    }

}
