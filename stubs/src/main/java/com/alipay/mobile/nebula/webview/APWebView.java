// Stand-in for the mPaaS Nebula web view type (passed to providers only).
package com.alipay.mobile.nebula.webview;

public interface APWebView {
}
