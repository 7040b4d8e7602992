/*
 * Receives ShareService results and only writes them to the trace logger under the ShareListener
 * tag. A completion logs the share type, and a failure logs the ShareException status code and
 * message; nothing is retried or shown to the user.
 */
package com.eldero.android.product.mpaas

import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.share.ShareException
import com.alipay.mobile.framework.service.ShareService

class ShareListener:ShareService.ShareActionListener {

    companion object {
        private const val TAG = "ShareListener"
    }
    override fun onComplete(shareType:Int) {
        val traceLogger = LoggerFactory.getTraceLogger()
        traceLogger.debug(TAG, "onComplete: $shareType")
    }

    override fun onException(shareType:Int, e:ShareException) {
        val traceLogger = LoggerFactory.getTraceLogger()
        traceLogger.debug(TAG, "onException: " + e.statusCode + ", " + e.message)
    }
}
