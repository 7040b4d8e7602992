/*
 * Turns app actions into analytics events. Each upload function copies its arguments into a new
 * HashMap of string parameters and passes it, with one of the event-id constants at the bottom, to
 * uploadEvent. uploadEvent records the event with MPLogger and then calls MPLogger.uploadAll.
 * Every wrapper here relies on the default flag, so each event is flushed as soon as it is logged.
 * Optional user ids are added only when StringUtils.isEmpty rejects them, so the same event can
 * arrive with or without a userId key.
 */
@file:JvmName("MPLoggerUtils")
package com.eldero.android.product.mpaas

import com.eldero.android.complat.utils.StringUtils
import com.mpaas.mas.adapter.api.MPLogger

/**
 * Reports opening an app service under H5_APP_EVENT: app_name and app_url are always present, and
 * userId is added only when it passes the emptiness check.
 */
fun uploadApp(
    app_name: String,
    app_url: String,
    userId: String?
) {
    val map = HashMap<String, String>()
    map["app_name"] = app_name
    map["app_url"] = app_url
    // The !! below depends on this check, so StringUtils.isEmpty must report null as empty for the
    // assertion to hold.
    if (!StringUtils.isEmpty(userId)) {
        map["userId"] = userId!!
    }
    uploadEvent(H5_APP_EVENT, map)
}

/**
 * Single sink for every wrapper in this file; passing uploadImmediately = false records the event
 * here without calling uploadAll.
 */
fun uploadEvent(
    eventId: String,
    params: Map<String, String>,
    uploadImmediately: Boolean = true
) {
    // Recording comes before the flush so that this event is among those uploadAll sends.
    MPLogger.event(eventId, params)
    if (uploadImmediately)
        MPLogger.uploadAll()
}


/**
 * All four fields are required and none is checked, so every face-verify event carries all four
 * keys, even when a value is empty.
 */
fun uploadFaceVerify(
    userId: String,
    certificationurl: String,
    certifyId: String,
    resultStatus: String
) {
    val map = HashMap<String, String>()
    map["userId"] = userId
    map["certificationurl"] = certificationurl
    map["certifyId"] = certifyId
    map["resultStatus"] = resultStatus
    uploadEvent(FACE_VERIFY_EVENT, map)
}

/**
 * userId comes last here, unlike most wrappers; intentByInfoType in ExtensionFun calls this after
 * opening an info item, passing the stored userId.
 */
fun uploadInfo(infotitleid: String, infotitle: String, infourl: String, infotype: String, userId: String?) {
    val map = HashMap<String, String>()
    map["infotitleid"] = infotitleid
    map["infotitle"] = infotitle
    map["infourl"] = infourl
    map["infotype"] = infotype
    if (!StringUtils.isEmpty(userId)) {
        map["userId"] = userId!!
    }
    uploadEvent(INFO_EVENT, map)
}


/**
 * The map keys are the reported parameter names, not the Kotlin ones (userName is stored under
 * "username"), so renaming a parameter leaves the event unchanged, while editing a key changes it.
 */
fun uploadL1AUTH(
    userId: String,
    userName: String,
    userType: String,
    erCode: String,
    meaasge: String
) {
    val map = HashMap<String, String>()
    map["userId"] = userId
    map["username"] = userName
    map["userType"] = userType
    map["erCode"] = erCode
    map["meaasge"] = meaasge
    uploadEvent(L1_AUTH_EVENT, map)
}

fun uploadL2AUTH(
    userId: String,
    certifyId: String,
    erCode: String,
    meaasge: String
) {
    val map = HashMap<String, String>()
    map["userId"] = userId
    map["certifyId"] = certifyId
    map["erCode"] = erCode
    map["meaasge"] = meaasge
    uploadEvent(L2_AUTH_EVENT, map)
}

/**
 * isSuccess is a String, not a Boolean, and is stored under "issuccess" exactly as given.
 */
fun uploadLogin(userId: String, userName: String, isSuccess: String, erCode: String, meaasge: String) {
    val map = HashMap<String, String>()
    map["userId"] = userId
    map["username"] = userName
    map["issuccess"] = isSuccess
    map["erCode"] = erCode
    map["meaasge"] = meaasge
    uploadEvent(LOGIN_EVENT, map)
}


/**
 * Registration happens before any user id exists, so this is the only wrapper with neither a
 * userId key nor a userId parameter.
 */
fun uploadRegister(userName: String, isSuccess: String, erCode: String, meaasge: String) {
    val map = HashMap<String, String>()
    map["username"] = userName
    map["issuccess"] = isSuccess
    map["erCode"] = erCode
    map["meaasge"] = meaasge
    uploadEvent(REGISTER_EVENT, map)
}

/**
 * scanurl may be omitted by callers; it goes through the same isEmpty test as userId, while
 * scancontent is always added.
 */
fun uploadScan(userId: String?, scancontent: String, scanurl: String = "") {
    val map = HashMap<String, String>()
    if (!StringUtils.isEmpty(userId)) {
        map["userId"] = userId!!
    }
    if (!StringUtils.isEmpty(scanurl)) {
        map["scanurl"] = scanurl
    }
    map["scancontent"] = scancontent
    uploadEvent(SCAN_EVENT, map)
}


/**
 * deviceId and keyword are always sent; userId is added only when the emptiness check accepts it.
 */
fun uploadSearch(userId: String?, deviceId: String, keyword: String) {
    val map = HashMap<String, String>()
    if (!StringUtils.isEmpty(userId)) {
        map["userId"] = userId!!
    }
    map["deviceId"] = deviceId
    map["keyword"] = keyword
    uploadEvent(SEARCH_EVENT, map)
}

/**
 * The same pattern as uploadSearch, without a keyword: deviceId is always present and userId is
 * conditional.
 */
fun uploadSmart(userId: String?, deviceId: String) {
    val map = HashMap<String, String>()
    if (!StringUtils.isEmpty(userId)) {
        map["userId"] = userId!!
    }
    map["deviceId"] = deviceId
    uploadEvent(SMART_ROOT_EVENT, map)
}

/**
 * mpaasAppiD and itemName are always sent, and userId is added after them only when it is not
 * empty.
 */
fun uploadWork(mpaasAppiD: String, itemName: String, userId: String?) {
    val map = HashMap<String, String>()
    map["mpaasAppiD"] = mpaasAppiD
    map["itemName"] = itemName
    if (!StringUtils.isEmpty(userId)) {
        map["userId"] = userId!!
    }
    uploadEvent(WORK_EVENT, map)
}

//自定义事件
//app服务
const val H5_APP_EVENT = "ApplicationServices"

//实人认证-人脸验证失败
const val FACE_VERIFY_EVENT = "RealpersonAuthenticationFaceFailed"

//实人认证-L1
const val L1_AUTH_EVENT = "RealnameAuthenticationFailed"

//实人认证-L2
const val L2_AUTH_EVENT = "RealpersonAuthenticationFailed"

//登录
const val LOGIN_EVENT = "ApplicationLogin"

//注册
const val REGISTER_EVENT = "ApplicationRegis"

//扫一扫
const val SCAN_EVENT = "ScanIt"

//搜索
const val SEARCH_EVENT = "Search"

//智能问答
const val SMART_ROOT_EVENT = "SmartRobot"

//办事服务
const val WORK_EVENT = "MatterServices"

//资讯读取
const val INFO_EVENT = "InformationAccess"
