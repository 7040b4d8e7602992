/*
 * Shares a page to another app with an ACTION_SEND text intent. The platform name picks a target
 * package. When that app cannot take the intent, the same intent goes to the system chooser.
 * copyLink places the URL on the clipboard and shows a toast.
 */
package com.eldero.android.product.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.eldero.android.complat.utils.ToastUtils

/**
 * Shares a page as text to the chosen platform's app (the system chooser when it is not
 * installed), or copies its link.
 */
object ShareUtils {
    /**
     * Keyed by the share library's platform names. Both WeChat targets open the same app.
     */
    private val PACKAGES = mapOf(
            QQ.NAME to "com.tencent.mobileqq",
            QZone.NAME to "com.qzone",
            Wechat.NAME to "com.tencent.mm",
            WechatMoments.NAME to "com.tencent.mm",
            SinaWeibo.NAME to "com.sina.weibo")

    fun share(activity: Activity?, platform: String?, title: String?, text: String?, url: String?, image: String?) {
        if (activity == null) return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, listOf(title, text, url).filter { !it.isNullOrEmpty() }.joinToString("\n"))
        val pkg = PACKAGES[platform]
        // setPackage changes the intent in place. resolveActivity returns null when no installed
        // activity in that package handles it.
        if (pkg != null && intent.setPackage(pkg).resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            // The package is cleared so the chooser lists every app that accepts text.
            activity.startActivity(Intent.createChooser(intent.setPackage(null), title))
        }
    }

    fun copyLink(activity: Activity?, url: String?) {
        // Returns quietly when there is no activity or no clipboard. A null url is copied as an
        // empty string.
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.primaryClip = ClipData.newPlainText("link", url ?: "")
        ToastUtils.showShort("链接已复制")
    }
}
