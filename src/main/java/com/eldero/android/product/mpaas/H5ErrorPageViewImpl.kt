/*
 * Turns off the container's own error page and counts each load error in statistics instead.
 */
package com.eldero.android.product.mpaas

import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.nebula.provider.H5ErrorPageView
import com.alipay.mobile.nebula.webview.APWebView
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.appproject.statistics.StatisticsBlf

/**
 * 错误页处理
 */
class H5ErrorPageViewImpl : H5ErrorPageView {

    /**
     * Returning false stops the container from showing its built-in error page.
     */
    override fun enableShowErrorPage(): Boolean {
        return false
    }

    override fun errorPageCallback(h5Page: H5Page, view: APWebView, errorUrl: String, statusCode: Int, errorMsg: String, subErrorMsg: String) {
        val statisticsBlf = StatisticsBlf()
        // Counts only when both statistics keys are set, sending the fixed code 6, the current
        // time and errorMsg; the URL and status code are not sent.
        if (!StringUtils.isEmpty(StatisticsBlf.app_key) && !StringUtils.isEmpty(StatisticsBlf.app_sercret)) {
            statisticsBlf.countErrorInfo("", 6, System.currentTimeMillis(), errorMsg)
        }
    }
}
