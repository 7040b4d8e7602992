/*
 * Hosts a WebView under a TitleBar. startWithTitle() puts the url and title into the intent under
 * WebPresenter's keys, showEmptyView() returns the web_activity layout id, and showErrorView()
 * finds the views and sets up the WebView. loadUrl(), setTitleText() and setTitleBarVisible() use
 * those views, so they work only after showErrorView() has assigned them.
 */
package com.pelnetro.licence.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.TitleBar;

/**
 * Shows a web page (protocols, service pages, the material signing page) under a title bar.
 */
public class WebActivity extends BaseActivity<WebPresenter> {
    private WebView webView;
    private TitleBar titleBar;

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WebPresenter.EXTRA_URL, url);
        intent.putExtra(WebPresenter.EXTRA_TITLE, title);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.web_activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
        webView = findViewById(R.id.webview);
        titleBar = findViewById(R.id.titleBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Scripts in the page reach the JsBridge as window.android.
        webView.addJavascriptInterface(new JsBridge(webView, this), "android");
        titleBar.setBackOnClickListen(() -> onBackPressed());
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setTitleText(String title) {
        titleBar.setTitle(title == null ? "" : title);
    }

    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history. It leaves the screen only when there is no
        // history, or when the WebView was never set up.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
