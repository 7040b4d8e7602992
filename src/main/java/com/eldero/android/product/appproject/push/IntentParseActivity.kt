/*
 * Handles an incoming deep-link URI. A host of "alipaycallback" is posted to RxBus as an
 * "alipayAuthCallback" event. Any other URI opens MainActivity if it already heads a running task,
 * or SplashActivity if not. The activity finishes after handling a URI and after any exception.
 */
package com.eldero.android.product.appproject.push

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.appproject.MainActivity
import com.eldero.android.product.component.splash.SplashActivity
import com.eldero.android.product.utils.RxBus

/**
 * 解析Intent, 目前主要用于页面处理支付宝登录的回调
 */
class IntentParseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        val uri = intent.data
        try {
            if (uri != null) {
                val uriS = Uri.parse(uri.toString())
                val scheme = uriS.scheme // 获取协议名
                val host = uriS.host // 主机名
                val path = uriS.path // 路径
                if (!StringUtils.isEmpty(host) && "alipaycallback" == host) {
                    RxBus.getInstace().post("alipayAuthCallback", null)
                } else {
                    val targetIntent = Intent()
                    // NEW_TASK lets the target start in its own task, separate from this
                    // short-lived activity.
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // This returns to the existing main screen when the app is already running,
                    // and otherwise starts cold from the splash.
                    if (ViewUtils.isLaunchedActivity(this, MainActivity::class.java)) {
                        targetIntent.setClass(this, MainActivity::class.java)
                    } else {
                        targetIntent.setClass(this, SplashActivity::class.java)
                    }
                    startActivity(targetIntent)
                }
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }
}
