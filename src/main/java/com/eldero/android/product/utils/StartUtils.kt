/*
 * Opens mPaaS micro apps and H5 pages by turning each entry point's arguments into a Bundle for
 * the launcher or for MPNebula. startInfoUrl and startLightApp both go through startUrl with share
 * and collect enabled. They differ in the "type" value and in extra keys. startWorkApp goes
 * through startApp with a fixed app id. The app and work launchers also report the launch and,
 * unless told not to, record a footprint, both keyed by the "userId" read from SPUtils.
 */
package com.eldero.android.product.utils

import android.os.Bundle
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.eldero.android.product.appproject.footmack.FootmackBlf
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.mpaas.uploadApp
import com.eldero.android.product.mpaas.uploadWork
import com.mpaas.nebula.adapter.api.MPNebula

object StartUtils {

  /**
   * 启动应用
   */
  @JvmStatic
  fun startApp(appId: String, queryParam: String? = null) {
    // The "query" entry is added only when queryParam is non-empty; otherwise the launched app
    // gets an empty Bundle.
    val params = Bundle()
    if (!StringUtils.isEmpty(queryParam)) {
      params.putString("query", queryParam)
    }
    LauncherApplicationAgent.getInstance().microApplicationContext.startApp(null, appId, params)
  }

  /**
   * 打开资讯页面
   */
  @JvmStatic
  fun startInfoUrl(url: String, infoId: String, infoTitle: String, infoImage: String) {
    val mapView = mapOf("collectId" to infoId, "collectTitle" to infoTitle,
        "shareImage" to infoImage, "type" to "2")
    // URLs without an "http" prefix, compared case-insensitively, are ignored and nothing opens.
    if (url.startsWith("http", true) || url.startsWith("https", true)) {
      startUrl(url = url, params = mapView, hasShare = true, hasCollect = true)
    }
  }

  /**
   * 启动小程序
   */
  @JvmStatic
  fun startLightApp(
      url: String,
      appid: String,
      appname: String,
      appicon: String,
      appKey: String = "",
      appSecret: String = "",
      needAddFootmack: Boolean = true,
      isshowtopview: String
  ) {
    var newurl = url
    if ("1" == isshowtopview) {
      val token = SPUtils.getInstance().getString("accessToken")
      // The stored token is appended after "?" or "&", depending on whether the URL already has a
      // query. For example, "a/b" becomes "a/b?token=T&usertype=1", while "a/b?x=1" gets
      // "&token=T&usertype=1".
      newurl = newurl + if (!url.contains("?") && !url.contains("&")) "?token=$token&usertype=1" else "&token=$token&usertype=1"
    }
    val mapView = mapOf(
        "collectId" to appid,
        "collectTitle" to appname,
        "shareImage" to appicon,
        "type" to "1",
        "appKey" to appKey,
        "appSecret" to appSecret)
    startUrl(url = newurl, params = mapView, hasShare = true, hasCollect = true)
    // Reporting and the footprint use the original url, not the one carrying the token.
    uploadApp(appname, url, SPUtils.getInstance().getString("userId"))
    if (needAddFootmack) FootmackBlf().addAppFootmack(url, appid, appname, SPUtils.getInstance().getString("userId"))
  }

  /**
   * 启动h5
   */
  @JvmStatic
  fun startUrl(url: String,
               title: String? = null,
               params: Map<String, String>? = null,
               hasCollect: Boolean = false,
               hasShare: Boolean = false
  ) {
    val launcherParams = Bundle()
    launcherParams.putString("pd", "NO")
    launcherParams.putBoolean("sp", true)
    if (!StringUtils.isEmpty(title)) {
      launcherParams.putString("dt", title)
      launcherParams.putString("rt", "NO")
    }
    launcherParams.putBoolean("hasCollect", hasCollect)
    launcherParams.putBoolean("hasShare", hasShare)
    // Caller entries are written after the flags, so a key such as "hasShare" in params replaces
    // the boolean with a string.
    if (params != null) {
      for ((key, value) in params) {
        launcherParams.putString(key, value)
      }
    }
    MPNebula.startUrl(url, launcherParams)

  }

  /**
   * 启动事项办理
   */
  @JvmStatic
  fun startWorkApp(
      unid: String,
      serviceCode: String,
      serviceName: String,
      serviceType: String? = null,
      needAddFootmack: Boolean = true
  ) {
    val unionParams = "unid=$unid&serviceCode=$serviceCode"
    // serviceType is appended only when non-empty, for example
    // "unid=1&serviceCode=A&serviceType=B".
    startApp(WORK_DETAIL_ID, if (!StringUtils.isEmpty(serviceType)) "$unionParams&serviceType=$serviceType" else unionParams)
    uploadWork(unid, serviceName, SPUtils.getInstance().getString("userId"))
    if (needAddFootmack) FootmackBlf().addWorkFootmack(unid, serviceCode, serviceName, SPUtils.getInstance().getString("userId"))
  }

  const val WORK_DETAIL_ID = "2019110720191107"
}
