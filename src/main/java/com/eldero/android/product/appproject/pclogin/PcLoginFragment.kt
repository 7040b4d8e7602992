/*
 * Handles a login or face-verification request scanned from a PC. verifyToken parses a JSON
 * payload, stores its randomToken and type, and calls doByType to route it. With no stored user,
 * doByType opens the login screen tagged "fromPC"; the "login" bus event with that tag reloads the
 * user and runs doByType again, so the stored randomToken and type carry the request through the
 * login. "scan_login" passes the request to AuthorizedActivity. "face_verify" calls
 * initAuthentication, starts a face check through the verify SDK and reports the result to
 * faceIdCallback.do. userInfoBean is reloaded from UserBlf in onCreate and after each login or
 * logout event.
 */
package com.eldero.android.product.appproject.pclogin

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.os.Bundle
import android.support.v4.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.product.component.user.activity.LoginActivity
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.utils.RxBus
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle2.LifecycleProvider

class PcLoginFragment : Fragment(){



    /**
     * Set only by verifyToken and kept until the next payload, so a retry after login reuses it.
     */
    private var randomToken: String? = null
    private var type:String? = null
    private var userInfoBean: UserInfoBean?=null
    /**
     * Created in onCreate; the requests and bus subscriptions use it to end on ON_DESTROY.
     */
    private var lifecycleProvider: LifecycleProvider<Lifecycle.Event>? = null

    /**
     * Needs an attached activity because of activity!!; a type other than the two handled values
     * does nothing.
     */
    private fun doByType(){
        if (userInfoBean == null) {
            val context = activity!!
            LoginActivity.Companion.start(context ,"fromPC")
        }else {
            when(type){
                "scan_login" -> doLogin()
                "face_verify" ->{
                    // Face verification requires authLevel above zero; otherwise a fixed toast is
                    // shown and no request is made.
                    if (userInfoBean!!.authLevel > 0) {
                        requestInitAuth()
                    }else{
                        ToastUtils.showShort("请先进行实名认证")
                    }

                }
            }
        }

    }

    private fun doLogin(){
        // A null randomToken is sent as an empty string; category is "13" when usertype equals "1"
        // and "14" for any other value.
        AuthorizedActivity.start(activity!!, randomToken ?: "", userInfoBean!!.accessToken, if ("1" == userInfoBean!!.usertype) "13" else "14")
    }

    private fun faceIdCallback(faceStatus :Boolean){
        HttpUtils.post("https://portal.example/zzzw/tysb/faceIdCallback.do")
            .upForms("randomToken", randomToken)
            .upForms("userId", EncryptUtils.encryptMD5ToString(EncryptUtils.encryptMD5ToString(userInfoBean?.idCode)))
            .upForms("faceStatus",faceStatus)
            .execute(lifecycleProvider, Lifecycle.Event.ON_DESTROY,object :RequestCallBack <String>(){
                override fun onSuccess(data: String) {
                    var json: JSONObject? = null
                    try {
                        json = JSON.parseObject(data)
                    } catch (e: JSONException) {
                    }
                    val success = json?.getBooleanValue("success")
                    // Only an explicit false shows the message; success true and an unparsable
                    // body (success null) are both silent.
                    if (success !=null && !success) {
                        val message = json?.getString("message")
                        ToastUtils.showShort(message)
                    }

                }

                override fun onFail(errCode: Int, errMsg: String) {
                }

            })
    }

    private fun initSuccess(certifyUrl: String, certifyId: String) {
        val params = JSONObject()
        params.put("url", certifyUrl)
        params.put("certifyId", certifyId)
        ServiceFactory.build().startService(activity as Activity?, params, object : ICallback {
            override fun onResponse(map: MutableMap<String, String>?) {

                //把接口结果转化成JSON类型
                val jsonObject = JSON.parseObject(JSON.toJSONString(map))
                val resultStatus = jsonObject.getString("resultStatus")
                // faceStatus is true only when resultStatus is exactly "9000"; any other value,
                // including a missing one, reports false.
                val faceStatus = "9000" == resultStatus
                faceIdCallback(faceStatus)
            }

        })
    }

    private fun initUserInfo(){
        userInfoBean = UserBlf().userInfo
    }


    /**
     * This call uses a relative path and the execute overload without a lifecycle provider, unlike
     * the two other requests.
     */
    private fun requestInitAuth() {
        //用户认证辅助接口初始化

        HttpUtils.post("jmportalzs/interfaces/Csb/initAuthentication.do")
            .upForms("bizCode",  "FACE_SDK")
            .upForms("token", userInfoBean?.accessToken)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    var json: JSONObject? = null
                    try {
                        json = JSON.parseObject(data)
                    } catch (e: JSONException) {
                    }
                    val success = json?.getBooleanValue("success")
                    if (success == true) {
                        val dataObject = json!!.getJSONObject("data")
                        val certifyUrl = dataObject.getString("certifyUrl")
                        val certifyId = dataObject.getString("certifyId")
                        initSuccess(certifyUrl, certifyId)
                    } else {
                        // An "invalid_token" error sends the user to log in with the "fromPC" tag,
                        // so the login event reruns doByType with the same stored type.
                        val errorCode = if(json == null) null else json.getString("error")
                        if("invalid_token" == errorCode){
                            activity?.let { LoginActivity.Companion.start(it, "fromPC") }
                        } else {
                            ToastUtils.showShort(json?.getString("message"))
                        }
                    }
                }
                override fun onFail(errCode: Int, errMsg: String) {

                }
            })

    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the subscriptions below, which apply the !! operator to this provider.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this)
        initUserInfo()
        RxBus.getInstace().toObservable("login").compose(lifecycleProvider!!.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe {
            // Login events from other flows are ignored here; only the "fromPC" tag resumes the
            // stored request.
            if("fromPC" == it.content) {
                initUserInfo()
                doByType()
            }
        }
        // Logout only reloads the user; it does not clear randomToken or type.
        RxBus.getInstace().toObservable("logout").compose(lifecycleProvider!!.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe{
            initUserInfo()
        }


    }

    /**
     * Should be called after onCreate, since userInfoBean is first loaded there; before that it is
     * null and doByType opens the login screen.
     */
    fun verifyToken(data: String?) {
        val json = JSON.parseObject(data)
        randomToken = json.getString("randomToken")
        type = json.getString("type")
        doByType()
    }


}
