/*
 * Wraps the Dzzz licence SDK. setDzzzConfig sets the area and theme colour. initDzzz starts the
 * SDK with APP_KEY, SECRET_KEY and the user's phone. The remaining functions open licence screens
 * whose results are only logged or toasted. Every SDK call reports back through a DzzzCallback, so
 * none of these functions returns a result to its caller.
 */
package com.eldero.android.product.utils

import android.app.Activity
import android.content.Context

import com.eldero.android.complat.utils.JLog
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.product.component.user.model.UserInfoBean
import com.pelnetro.licence.Dzzz
import com.pelnetro.licence.callback.DzzzCallback
import com.pelnetro.licence.callback.DzzzException
import com.pelnetro.licence.entity.User
import com.pelnetro.licence.sdk.config.LicensePackageConfig

const val APP_KEY = "YOUR_APP_KEY"
const val SECRET_KEY = "YOUR_SECRET_KEY"


/**
 * position selects a fixed name and code pair; for example, position 2 sends the third pair. The
 * true flag goes to Dzzz unchanged, and both callback results are ignored.
 */
fun getLicenseWithTypeCode(context: Context, position: Int) {
    var licenseTypeName = ""
    var licenseTypeCode = ""
    when(position) {
        0 -> {
            licenseTypeName = "出生医学证明"
            licenseTypeCode = "WJ_0001"
        }
        1 -> {
            licenseTypeName = "居住证"
            licenseTypeCode = "11100000000013127D050"
        }
        2 -> {
            licenseTypeName = "结婚证"
            licenseTypeCode = "111000000000131433001"
        }
        3 -> {
            licenseTypeName = "机动车行驶证"
            licenseTypeCode = "11100000000013127D003"
        }
        else -> {
        }
    }
    Dzzz.getLicenseWithTypeCode(context,licenseTypeName,licenseTypeCode,true, object : DzzzCallback<Any>{
        override fun onFail(e:DzzzException?) {

        }

        override fun onSuccess(o:Any?) {

        }
    })

}

fun initDzzz(activity: Activity,userInfoBean: UserInfoBean){

    // The user profile is built and registered through setUserInfo only on the failure path;
    // success just logs the returned object.
    Dzzz.init(activity, APP_KEY, SECRET_KEY,userInfoBean.phone,object : DzzzCallback<Any>{
        override fun onFail(e:DzzzException) {
            JLog.i("onFail:"+e.msg)
            val user = User()
            user.userName = userInfoBean.realName
            // gender 0 maps to "M", and every other value, including unexpected ones, maps to "F".
            user.sex = if (userInfoBean.gender == 0) "M" else "F"
            user.phone = userInfoBean.phone
            user.idCard = userInfoBean.idCode
            user.cardType = "01"
            Dzzz.setUserInfo(user,object :DzzzCallback<Any>{
                override fun onFail(error:DzzzException) {
                    JLog.i("失败$error")
                }

                override fun onSuccess(o:Any?) {
                    JLog.i("成功")
                }

            })
        }

        override fun onSuccess(o:Any?) {
            JLog.i("初始化成功$o")
        }

    })

}


fun licenseStoreRecord(context: Context){
    Dzzz.licenseStoreRecord(context,object : DzzzCallback<Any>{
        override fun onFail(e:DzzzException?) {
            JLog.i("失败$e")
            // The toast is skipped when either the exception or its msg is null, so the failure is
            // then only logged.
            e?.msg?.let { ToastUtils.showShort(it) }

        }

        override fun onSuccess(o:Any?) {
            JLog.i("成功$o")
        }

    })



}


fun openLicensePackage(context: Context){
    // The package config is set on every call, right before licensePackage, so each opening uses
    // these four flags.
    Dzzz.setLicensePackageConfig(LicensePackageConfig(true,true,false,false))
    Dzzz.licensePackage(context,object : DzzzCallback<Any>{
        override fun onFail(e:DzzzException?) {
            JLog.i("失败$e")
            e?.msg?.let { ToastUtils.showShort(it) }
        }

        override fun onSuccess(o:Any?) {
            JLog.i("成功$o")
        }

    })


}

fun setDzzzConfig(){
    // The area code and the two names are passed together; change them as a set so they stay
    // consistent.
    Dzzz.setAreaCode("410100","河南","郑州")
    Dzzz.setThemeColor("#167ADE")
}
