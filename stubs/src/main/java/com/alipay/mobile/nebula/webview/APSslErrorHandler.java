// Stand-in for the mPaaS Nebula certificate error decision.
package com.alipay.mobile.nebula.webview;

public interface APSslErrorHandler {
    void cancel();
}
