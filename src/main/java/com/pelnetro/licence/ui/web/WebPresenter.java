/*
 * Sets up a plain web screen from its intent extras: the url is loaded only when non-empty, the
 * title is always applied, and the title bar is shown unless the isVisebletitle extra is false.
 */
package com.pelnetro.licence.ui.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class WebPresenter extends ActivityPresenter<WebActivity> {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_VISIBLE_TITLE = "isVisebletitle";

    @Inject
    public WebPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        String url = view.getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            view.loadUrl(url);
        }
        String title = view.getIntent().getStringExtra(EXTRA_TITLE);
        view.setTitleText(title);

        // Defaults to true, so an intent without this extra keeps the title bar visible.
        boolean isVisebletitle = view.getIntent().getBooleanExtra(EXTRA_VISIBLE_TITLE,true);
        view.setTitleBarVisible(isVisebletitle);
    }
}
