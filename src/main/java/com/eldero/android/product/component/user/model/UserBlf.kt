/*
 * Builds the account and identity-verification requests for a portal backend and keeps the
 * signed-in user's local state. Most methods only assemble a PostRequest or GetRequest and return
 * it unexecuted, so callers attach callbacks and run it; refreshToke is the one method that
 * executes its own request. Login state is shared through the SPUtils keys accessToken,
 * refreshToken, userId and isNatural, and through a user row reached via DbUtils, which
 * refreshToke updates and loginout clears. Several requests carry a sign field: name=value pairs
 * joined with & and encrypted with an embedded RSA public key through RSAUtils. The isNatural flag
 * chooses the natural-person or legal-person auth id, user type or endpoint.
 */
package com.eldero.android.product.component.user.model

import alipay.yunpushcore.rpc.ResultPbPB
import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.FBase
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.http.common.RxSchedulers
import com.eldero.android.complat.http.request.GetRequest
import com.eldero.android.complat.http.request.PostRequest
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.appproject.push.MyIntentService
import com.eldero.android.product.utils.DbUtils
import com.eldero.android.product.utils.RSAUtils
import com.pelnetro.licence.Dzzz
import com.mpaas.mas.adapter.api.MPLogger
import com.mpaas.mps.adapter.api.MPPush
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

/**
 * Holds no fields of its own; every call reads or writes shared stores, so separate instances
 * behave the same.
 */
class UserBlf {

    /**
     * Fire-and-forget push unbinding: the returned Disposable is dropped, which the CheckResult
     * suppression silences, and both subscribe handlers are empty, so the result and any error are
     * discarded.
     */
    @SuppressLint("CheckResult")
    private fun unBindUser(userId: String) {
        // Wrapping the call in Observable.create defers it until subscription, so it runs under
        // whatever schedulers RxSchedulers.applySchedulers composes in.
        Observable.create(ObservableOnSubscribe<ResultPbPB> { emitter ->
            emitter.onNext(MPPush.unbind(FBase.getBaseApp(),userId, MyIntentService.adToken))
            emitter.onComplete()
        }).compose(RxSchedulers.applySchedulers()).subscribe({ }, { })
    }

    /**
     * Mirror of unBindUser that binds userId with the current MyIntentService.adToken; the
     * nullable id goes straight to MPPush.bind, and any result or error is again ignored.
     */
    @SuppressLint("CheckResult")
    fun bindUser(userId: String?) {
        Observable.create(ObservableOnSubscribe<ResultPbPB> { emitter ->
            emitter.onNext(MPPush.bind(FBase.getBaseApp(),userId, MyIntentService.adToken))
            emitter.onComplete()
        }).compose(RxSchedulers.applySchedulers()).subscribe({ }, { })
    }

    /**
     * Unsigned request carrying password and token; only the auth id depends on isNatural.
     */
    fun disableUser(password: String?, token: String?, isNatural: Boolean): PostRequest {
        return HttpUtils.post("jmportalzs/interfaces/Csb/disableUser.do").
        upForms("password",password)
                .upForms("token",token)
                .upForms("zzAuthId",if (isNatural) "YOUR_NATURAL_AUTH_ID" else "YOUR_LEGAL_AUTH_ID")
    }

    /**
     * Kotlin string templates render a null argument as "null", so a missing value still yields a
     * complete sign string, e.g. idCard null, mobile "1", realName "A" gives
     * "idCard=null&mobile=1&realName=A".
     */
    fun enableUser(realName: String?, idCard: String?, mobile: String?): PostRequest {
        // the signature is the name-sorted form fields, encrypted with the server's RSA public key
        val signStr = "idCard=$idCard&mobile=$mobile&realName=$realName"
        // The form fields are added in a different order from the sign string; only the sign
        // string has to follow name order.
        return HttpUtils.post("jmportalzs/interfaces/Csb/enaleUser.do")
                .upForms("realName",realName)
                .upForms("idCard",idCard)
                .upForms("mobile",mobile)
                .upForms("sign", RSAUtils.encrytToString("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz0YRQKc1emJG8Mq3vfL/6E2kr708ECs5x9sn1+nTu4/Qhy7nbVz8DlZ9HZJ93Jl4GQ/jODMdNsXyx7e+755QM9atWdhXM34gYT+DF+Ts2Cn1y+/lHBO4DCv/HzC2piG1TpTS0tyCeskAD5VeZSGAn4OO8W8vf48sdleyJ2LT16FAnc3J7f5rIImWJzFePgRyFQCwYb//WoN0j19kG6oGaU9BeU+bt4/8oL5jufSjvw38dTHcjdAHpX+5Nvmyyp0fJS3vG0LkbyCYyISyYbH3ycbX5PdRYtnuXxn5zcWUyILqdEm5W4vP7yQ6+bZbykgSjKuhFS53Gm4RvmQMaYJusQIDAQAB" , signStr))
    }

    /**
     * Asks for a password-reset code. The sign text runs userType, username, zzAuthId; with
     * isNatural true and phone "123" it is "userType=NATURAL_PERSON&username=123&zzAuthId="
     * followed by the natural auth id.
     */
    fun forgetPwdSendCode(phone: String?, isNatural: Boolean): PostRequest {
        // Both values come from the same flag, so the auth id and the user type always agree.
        val zzAuth = if (isNatural) "YOUR_NATURAL_AUTH_ID" else "YOUR_LEGAL_AUTH_ID"
        val userType = if (isNatural) "NATURAL_PERSON" else "LEGAL_PERSON"
        val signStr = "userType=$userType&username=${phone}&zzAuthId=$zzAuth"
        return HttpUtils.post("jmportalzs/interfaces/Csb/forgetPassword.do")
                .upForms("username",phone)
                .upForms("zzAuthId",zzAuth)
                .upForms("userType",userType)
                .upForms("sign", RSAUtils.encrytToString("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz0YRQKc1emJG8Mq3vfL/6E2kr708ECs5x9sn1+nTu4/Qhy7nbVz8DlZ9HZJ93Jl4GQ/jODMdNsXyx7e+755QM9atWdhXM34gYT+DF+Ts2Cn1y+/lHBO4DCv/HzC2piG1TpTS0tyCeskAD5VeZSGAn4OO8W8vf48sdleyJ2LT16FAnc3J7f5rIImWJzFePgRyFQCwYb//WoN0j19kG6oGaU9BeU+bt4/8oL5jufSjvw38dTHcjdAHpX+5Nvmyyp0fJS3vG0LkbyCYyISyYbH3ycbX5PdRYtnuXxn5zcWUyILqdEm5W4vP7yQ6+bZbykgSjKuhFS53Gm4RvmQMaYJusQIDAQAB" , signStr))
    }

    /**
     * Reads the locally stored user; greenDAO's unique() returns null when the table is empty.
     * loginout deletes all rows and refreshToke writes back the row it read, so this class never
     * adds a second row.
     */
    fun getUserInfo(): UserInfoBean? {
        return DbUtils.getInstance().user().queryBuilder().unique()
    }
    val userInfo: UserInfoBean? @JvmName("userInfo") get() = getUserInfo()

    /**
     * Clears the signed-in session. userId arrives as a parameter, so the unbind still has the id
     * even though the stored "userId" key is removed a few lines later.
     */
    fun loginout(userId: String) {
        // Detaches the logger from the departing user before any local data is removed.
        MPLogger.setUserId(null)
        // Returns at once; the unbind finishes asynchronously and its failure is not reported, so
        // logout carries on even if the push service cannot be reached.
        unBindUser(userId)
        Dzzz.delUserInfo()
        // These are the keys refreshToke reads and writes; once userId is gone, a later
        // refreshToke sends nothing.
        SPUtils.getInstance().remove("accessToken")
        SPUtils.getInstance().remove("refreshToken")
        SPUtils.getInstance().remove("userId")
        SPUtils.getInstance().remove("isNatural")
        // Empties the user table, so getUserInfo returns null afterwards.
        DbUtils.getInstance().user().deleteAll()
    }
    /**
     * Result hooks for refreshToke: getAccessToken gets the new access token, requestError gets
     * either the server's code and message or the HTTP error code as text.
     */
    interface RefreshCallback{
        fun getAccessToken(accessToken: String)
        fun requestError(code: String?, message: String?)
    }

    /**
     * Trades the stored refresh token for new tokens. When no userId is stored, no request is made
     * and no hook fires; a null callback is allowed.
     */
    fun refreshToke(refreshCallback: RefreshCallback?){
        val refreshToken = SPUtils.getInstance().getString("refreshToken")
        val userId = SPUtils.getInstance().getString("userId")
        // Defaults to true when unset, so a missing flag selects the natural-person auth id.
        val isNaturalPerson = SPUtils.getInstance().getBoolean("isNatural",true)
        if (!StringUtils.isEmpty(userId)){
            HttpUtils.get("jmportalzs/interfaces/Csb/refreshToken.do")
                    .addParam("refreshToken",refreshToken)
                    .addParam("userId",userId)
                    .addParam("zzAuthId",if (isNaturalPerson) "YOUR_NATURAL_AUTH_ID" else "YOUR_LEGAL_AUTH_ID")
                    .execute(object :RequestCallBack<String>(){
                        // Three outcomes: success true with a data object stores and reports the
                        // tokens; success true without data calls neither hook; anything else,
                        // including text that is not JSON, goes to requestError.
                        override fun onSuccess(result: String) {
                            // A parse failure yields null instead of throwing, which leads to the
                            // else branch with null code and message.
                            val jsonObject = try {
                                JSON.parseObject(result)
                            }catch (e: JSONException){
                                null
                            }

                            // fastjson's getBooleanValue treats a missing success field as false,
                            // and comparing with == true also covers a null jsonObject.
                            if (jsonObject?.getBooleanValue("success") == true){
                                val data = jsonObject.getJSONObject("data")
                                if (data != null){
                                    val accessToken = data.getString("accessToken")
                                    val newRefreshToken = data.getString("refreshToken")
                                    // The tokens go into SPUtils first and are then copied into
                                    // the stored user row, so both stores agree.
                                    SPUtils.getInstance().put("accessToken",accessToken)
                                    SPUtils.getInstance().put("refreshToken",newRefreshToken)
                                    // With no stored user, only SPUtils is updated.
                                    val userinfo = getUserInfo()
                                    userinfo?.accessToken = accessToken
                                    userinfo?.refreshToken = newRefreshToken
                                    if (userinfo != null) {
                                        // insertOrReplace overwrites the row with the same key
                                        // instead of adding another.
                                        DbUtils.getInstance().user().insertOrReplace(userinfo)
                                    }
                                    // The hook runs only after both stores hold the new token, so
                                    // code inside it that reads them sees the fresh value.
                                    refreshCallback?.getAccessToken(accessToken)
                                }
                            }else{
                                refreshCallback?.requestError(jsonObject?.getString("code"),jsonObject?.getString("message"))
                            }
                        }

                        // Transport failures reuse requestError, with the numeric code turned into
                        // a string.
                        override fun onFail(errorCode: Int, errorMsg: String) {
                            refreshCallback?.requestError(errorCode.toString(), errorMsg)
                        }
                    })
        }
    }

    /**
     * Same sign layout as forgetPwdSendCode (userType, username, zzAuthId in that order), posted
     * to the register endpoint.
     */
    fun registerSendCode(phone: String?, isNatural: Boolean): PostRequest {
        val zzAuth = if (isNatural) "YOUR_NATURAL_AUTH_ID" else "YOUR_LEGAL_AUTH_ID"
        val userType = if (isNatural) "NATURAL_PERSON" else "LEGAL_PERSON"
        val signStr = "userType=$userType&username=${phone}&zzAuthId=$zzAuth"
        return HttpUtils.post("jmportalzs/interfaces/Csb/register.do")
                .upForms("username",phone)
                .upForms("zzAuthId",zzAuth)
                .upForms("userType",userType)
                .upForms("sign", RSAUtils.encrytToString("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz0YRQKc1emJG8Mq3vfL/6E2kr708ECs5x9sn1+nTu4/Qhy7nbVz8DlZ9HZJ93Jl4GQ/jODMdNsXyx7e+755QM9atWdhXM34gYT+DF+Ts2Cn1y+/lHBO4DCv/HzC2piG1TpTS0tyCeskAD5VeZSGAn4OO8W8vf48sdleyJ2LT16FAnc3J7f5rIImWJzFePgRyFQCwYb//WoN0j19kG6oGaU9BeU+bt4/8oL5jufSjvw38dTHcjdAHpX+5Nvmyyp0fJS3vG0LkbyCYyISyYbH3ycbX5PdRYtnuXxn5zcWUyILqdEm5W4vP7yQ6+bZbykgSjKuhFS53Gm4RvmQMaYJusQIDAQAB" , signStr))
    }

    /**
     * Checks a registration code; unlike the send step it carries no sign field.
     */
    fun registerVerifyCode(phone: String?, code: String?, isNatural: Boolean): PostRequest {
        return HttpUtils.post("jmportalzs/interfaces/Csb/registerVerify1.do")
                .upForms("username",phone)
                .upForms("code",code)
                .upForms("zzAuthId",if (isNatural) "YOUR_NATURAL_AUTH_ID" else "YOUR_LEGAL_AUTH_ID")
                .upForms("userType",if (isNatural) "NATURAL_PERSON" else "LEGAL_PERSON")
    }

    /**
     * Posts the given code as the single form field "code", with no sign or auth id.
     */
    fun requestAlipayLogin(authCoed: String?): PostRequest {
        return HttpUtils.post("jmportalzs/interfaces/Csb/applogin.do")
                .upForms("code",authCoed)
    }

    /**
     * Natural-person identity submission; the fields go as one JSONObject through the map form of
     * upForms, and the auth id and user type are fixed to the natural-person values whatever
     * isNatural is stored.
     */
    fun requestAuth(access_token: String?, realName: String?, idNumber: String?, gender: String?, nation: String?): PostRequest {
        val params = JSONObject()
        params["realName"] = realName
        params["idNumber"] = idNumber
        params["gender"] = gender
        params["nation"] = nation
        params["token"] = access_token
        params["zzAuthId"] = "YOUR_NATURAL_AUTH_ID"
        params["userType"] = "NATURAL_PERSON"
        return HttpUtils.post("jmportalzs/interfaces/Csb/registerVerify.do")
                .upForms(params)
    }

    /**
     * Looks up a verification result by certifyId; bizCode FACE_SDK matches requestInitAuth and
     * requestLoadAuthLevel.
     */
    fun requestAuthResult(access_token: String?, certifyId: String?): GetRequest {
        return HttpUtils.get("jmportalzs/interfaces/Csb/authentication_result.do")
                .addParam("certifyId",certifyId)
                .addParam("token",access_token)
                .addParam("bizCode","FACE_SDK")
    }

    /**
     * Signed over code, mobile, newPassword, reNewPassword, userType, zzAuthId in that order; code
     * "9", mobile "1", both passwords "p" and isNatural false give
     * "code=9&mobile=1&newPassword=p&reNewPassword=p&userType=LEGAL_PERSON&zzAuthId=" plus the
     * legal auth id.
     */
    fun requestForgetSubmit(mobile: String?, code: String?, newPassword: String?, reNewPassword: String?, isNatural: Boolean): PostRequest {
        val zzAuth = if (isNatural) "YOUR_NATURAL_AUTH_ID" else "YOUR_LEGAL_AUTH_ID"
        val userType = if (isNatural) "NATURAL_PERSON" else "LEGAL_PERSON"
        val signStr = "code=$code&mobile=$mobile&newPassword=$newPassword&reNewPassword=$reNewPassword&userType=$userType&zzAuthId=$zzAuth"
        return HttpUtils.post("jmportalzs/interfaces/Csb/passwordSubmit.do")
                .upForms("mobile",mobile)
                .upForms("code",code)
                .upForms("newPassword",newPassword)
                .upForms("reNewPassword",reNewPassword)
                .upForms("zzAuthId",zzAuth)
                .upForms("userType",userType)
                .upForms("sign", RSAUtils.encrytToString("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz0YRQKc1emJG8Mq3vfL/6E2kr708ECs5x9sn1+nTu4/Qhy7nbVz8DlZ9HZJ93Jl4GQ/jODMdNsXyx7e+755QM9atWdhXM34gYT+DF+Ts2Cn1y+/lHBO4DCv/HzC2piG1TpTS0tyCeskAD5VeZSGAn4OO8W8vf48sdleyJ2LT16FAnc3J7f5rIImWJzFePgRyFQCwYb//WoN0j19kG6oGaU9BeU+bt4/8oL5jufSjvw38dTHcjdAHpX+5Nvmyyp0fJS3vG0LkbyCYyISyYbH3ycbX5PdRYtnuXxn5zcWUyILqdEm5W4vP7yQ6+bZbykgSjKuhFS53Gm4RvmQMaYJusQIDAQAB" , signStr))
    }

    /**
     * The token parameter is named accessToken here, access_token for the natural endpoint and
     * token in the other requests; each name must match its endpoint.
     */
    fun requestGetLegalUserInfo(access_token: String?): GetRequest {
        return HttpUtils.get("jmportalzs/interfaces/Csb/legalDetails.do")
                .addParam("accessToken",access_token)
    }

    fun requestGetNaturalUserInfo(access_token: String?): GetRequest {
        return HttpUtils.get("jmportalzs/interfaces/Csb/details.do")
                .addParam("access_token",access_token)
    }

    /**
     * Differs from requestInitAuth only in bizCode FACE and a returnUrl with a custom scheme; both
     * post to the same endpoint.
     */
    fun requestInitAilpayAuth(accessToken: String?): PostRequest {
        val params = JSONObject()
        params["bizCode"] = "FACE"
        params["token"] = accessToken
        params["returnUrl"] = "izziphoneapp://alipaycallback"
        return HttpUtils.post("jmportalzs/interfaces/Csb/initAuthentication.do")
                .upForms(params)
    }

    /**
     * Sends bizCode FACE_SDK, the same value requestAuthResult and requestLoadAuthLevel use.
     */
    fun requestInitAuth(accessToken:String?): PostRequest {
        val params = JSONObject()
        params["bizCode"] = "FACE_SDK"
        params["token"] = accessToken
        return HttpUtils.post("jmportalzs/interfaces/Csb/initAuthentication.do")
                .upForms(params)
    }

    /**
     * Legal-person counterpart of requestAuth with no userType field; the auth id is fixed to the
     * legal value.
     */
    fun requestLegalAuth(access_token: String?, legalType: String?, companyName: String?, creditCode: String?, legalRepresentative: String?, idCode: String?, gender: String?, nation: String?): PostRequest {
        val params = JSONObject()
        params["legalType"] = legalType
        params["companyName"] = companyName
        params["creditCode"] = creditCode
        params["legalRepresentative"] = legalRepresentative
        params["idCode"] = idCode
        params["gender"] = gender
        params["nation"] = nation
        params["token"] = access_token
        params["zzAuthId"] = "YOUR_LEGAL_AUTH_ID"
        return HttpUtils.post("jmportalzs/interfaces/Csb/legalLevel.do")
                .upForms(params)
    }

    /**
     * Sends loginName and password as plain form fields with no sign, unlike requestNaturalLogin.
     */
    fun requestLegalLogin(loginName: String?, password: String?): PostRequest {
        val params = JSONObject()
        params["loginName"] = loginName
        params["password"] = password
        params["zzAuthId"] = "YOUR_LEGAL_AUTH_ID"
        return HttpUtils.post("jmportalzs/interfaces/Csb/legalLogin.do")
                .upForms(params)
    }

    /**
     * Same parameters as requestAuthResult, sent to a different endpoint.
     */
    fun requestLoadAuthLevel(access_token: String?, certifyId: String?): GetRequest {
        return HttpUtils.get("jmportalzs/interfaces/Csb/authenticationLevel.do")
                .addParam("certifyId",certifyId)
                .addParam("token",access_token)
                .addParam("bizCode","FACE_SDK")
    }

    /**
     * The sign string is built once and shared by both branches; only the endpoint path differs
     * between natural and legal users.
     */
    fun requestLoginByCode(mobile: String?, captcha: String?, isNatural: Boolean): PostRequest {
        val zzAuth = if (isNatural) "YOUR_NATURAL_AUTH_ID" else "YOUR_LEGAL_AUTH_ID"
        val signStr = "captcha=$captcha&mobile=$mobile&zzAuthId=$zzAuth"
        return if (isNatural){
            HttpUtils.post("jmportalzs/interfaces/Csb/loginWithSms.do")
                    .upForms("mobile",mobile)
                    .upForms("captcha",captcha)
                    .upForms("zzAuthId",zzAuth)
                    .upForms("sign", RSAUtils.encrytToString("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz0YRQKc1emJG8Mq3vfL/6E2kr708ECs5x9sn1+nTu4/Qhy7nbVz8DlZ9HZJ93Jl4GQ/jODMdNsXyx7e+755QM9atWdhXM34gYT+DF+Ts2Cn1y+/lHBO4DCv/HzC2piG1TpTS0tyCeskAD5VeZSGAn4OO8W8vf48sdleyJ2LT16FAnc3J7f5rIImWJzFePgRyFQCwYb//WoN0j19kG6oGaU9BeU+bt4/8oL5jufSjvw38dTHcjdAHpX+5Nvmyyp0fJS3vG0LkbyCYyISyYbH3ycbX5PdRYtnuXxn5zcWUyILqdEm5W4vP7yQ6+bZbykgSjKuhFS53Gm4RvmQMaYJusQIDAQAB" , signStr))
        }else{
            HttpUtils.post("jmportalzs/interfaces/Csb/loginWithSmsOfLegal.do")
                    .upForms("mobile",mobile)
                    .upForms("captcha",captcha)
                    .upForms("zzAuthId",zzAuth)
                    .upForms("sign", RSAUtils.encrytToString("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz0YRQKc1emJG8Mq3vfL/6E2kr708ECs5x9sn1+nTu4/Qhy7nbVz8DlZ9HZJ93Jl4GQ/jODMdNsXyx7e+755QM9atWdhXM34gYT+DF+Ts2Cn1y+/lHBO4DCv/HzC2piG1TpTS0tyCeskAD5VeZSGAn4OO8W8vf48sdleyJ2LT16FAnc3J7f5rIImWJzFePgRyFQCwYb//WoN0j19kG6oGaU9BeU+bt4/8oL5jufSjvw38dTHcjdAHpX+5Nvmyyp0fJS3vG0LkbyCYyISyYbH3ycbX5PdRYtnuXxn5zcWUyILqdEm5W4vP7yQ6+bZbykgSjKuhFS53Gm4RvmQMaYJusQIDAQAB" , signStr))
        }
    }

    /**
     * Signed over loginName, password and zzAuthId in that order, with the auth id fixed to the
     * natural value.
     */
    fun requestNaturalLogin(loginName: String?, password: String?): PostRequest {
        val zzAuth = "YOUR_NATURAL_AUTH_ID"
        val signStr = "loginName=$loginName&password=$password&zzAuthId=$zzAuth"
        return HttpUtils.post("jmportalzs/interfaces/Csb/logon.do")
                .upForms("loginName",loginName)
                .upForms("password",password)
                .upForms("zzAuthId",zzAuth)
                .upForms("sign", RSAUtils.encrytToString("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz0YRQKc1emJG8Mq3vfL/6E2kr708ECs5x9sn1+nTu4/Qhy7nbVz8DlZ9HZJ93Jl4GQ/jODMdNsXyx7e+755QM9atWdhXM34gYT+DF+Ts2Cn1y+/lHBO4DCv/HzC2piG1TpTS0tyCeskAD5VeZSGAn4OO8W8vf48sdleyJ2LT16FAnc3J7f5rIImWJzFePgRyFQCwYb//WoN0j19kG6oGaU9BeU+bt4/8oL5jufSjvw38dTHcjdAHpX+5Nvmyyp0fJS3vG0LkbyCYyISyYbH3ycbX5PdRYtnuXxn5zcWUyILqdEm5W4vP7yQ6+bZbykgSjKuhFS53Gm4RvmQMaYJusQIDAQAB" , signStr))
    }

    /**
     * The code argument is sent under the form name captcha, and the request has no sign field.
     */
    fun requestRegister(username: String?, idCode: String?, phone: String?, code: String?, password: String?, passwordConfirm: String?, isNatural: Boolean): PostRequest {
        return HttpUtils.post("jmportalzs/interfaces/Csb/registerVerify2.do")
                .upForms("username",username)
                .upForms("idCode",idCode)
                .upForms("phone",phone)
                .upForms("captcha",code)
                .upForms("password",password)
                .upForms("passwordConfirm",passwordConfirm)
                .upForms("zzAuthId",if (isNatural) "YOUR_NATURAL_AUTH_ID" else "YOUR_LEGAL_AUTH_ID")
                .upForms("userType",if (isNatural) "NATURAL_PERSON" else "LEGAL_PERSON")
    }

    /**
     * Like requestLoginByCode: one sign string over mobile and zzAuthId, with isNatural choosing
     * sms.do or smsOfLegal.do.
     */
    fun requestSendCode(mobile: String?, isNatural: Boolean): PostRequest {
        val zzAuth = if (isNatural) "YOUR_NATURAL_AUTH_ID" else "YOUR_LEGAL_AUTH_ID"
        val signStr = "mobile=$mobile&zzAuthId=$zzAuth"
        return if (isNatural){
            HttpUtils.post("jmportalzs/interfaces/Csb/sms.do")
                    .upForms("mobile",mobile)
                    .upForms("zzAuthId",zzAuth)
                    .upForms("sign", RSAUtils.encrytToString("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz0YRQKc1emJG8Mq3vfL/6E2kr708ECs5x9sn1+nTu4/Qhy7nbVz8DlZ9HZJ93Jl4GQ/jODMdNsXyx7e+755QM9atWdhXM34gYT+DF+Ts2Cn1y+/lHBO4DCv/HzC2piG1TpTS0tyCeskAD5VeZSGAn4OO8W8vf48sdleyJ2LT16FAnc3J7f5rIImWJzFePgRyFQCwYb//WoN0j19kG6oGaU9BeU+bt4/8oL5jufSjvw38dTHcjdAHpX+5Nvmyyp0fJS3vG0LkbyCYyISyYbH3ycbX5PdRYtnuXxn5zcWUyILqdEm5W4vP7yQ6+bZbykgSjKuhFS53Gm4RvmQMaYJusQIDAQAB" , signStr))
        }else{
            HttpUtils.post("jmportalzs/interfaces/Csb/smsOfLegal.do")
                    .upForms("mobile",mobile)
                    .upForms("zzAuthId",zzAuth)
                    .upForms("sign", RSAUtils.encrytToString("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz0YRQKc1emJG8Mq3vfL/6E2kr708ECs5x9sn1+nTu4/Qhy7nbVz8DlZ9HZJ93Jl4GQ/jODMdNsXyx7e+755QM9atWdhXM34gYT+DF+Ts2Cn1y+/lHBO4DCv/HzC2piG1TpTS0tyCeskAD5VeZSGAn4OO8W8vf48sdleyJ2LT16FAnc3J7f5rIImWJzFePgRyFQCwYb//WoN0j19kG6oGaU9BeU+bt4/8oL5jufSjvw38dTHcjdAHpX+5Nvmyyp0fJS3vG0LkbyCYyISyYbH3ycbX5PdRYtnuXxn5zcWUyILqdEm5W4vP7yQ6+bZbykgSjKuhFS53Gm4RvmQMaYJusQIDAQAB" , signStr))
        }
    }
}
