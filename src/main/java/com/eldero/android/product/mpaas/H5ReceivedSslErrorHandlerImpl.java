/*
 * Answers every certificate error from the H5 web view by cancelling the load, so the page is not
 * shown. A Throwable thrown by cancel goes to the trace logger instead of reaching the web view.
 */
package com.eldero.android.product.mpaas;

import android.net.http.SslError;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.nebula.provider.H5ReceivedSslErrorHandler;
import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebView;

public class H5ReceivedSslErrorHandlerImpl implements H5ReceivedSslErrorHandler {

	@Override
	public void onReceivedSslError(APWebView webView, final APSslErrorHandler handler, SslError sslError) {
		try {
			// Refuse to load pages whose certificate could not be verified
			handler.cancel();
		} catch (Throwable t) {
			LoggerFactory.getTraceLogger().error("H5ReceivedSslErrorHandler", t);
		}
	}
}
