// Stand-in for the mPaaS Nebula page title bar: the page adds getContentView() on top, sets the title (start
// parameter "dt", else the URL) and hands itself over so the bar can read the page's start parameters.
package com.alipay.mobile.nebula.view;

import android.view.View;

import com.alipay.mobile.h5container.api.H5Page;

public interface H5TitleView {
    View getContentView();

    void setTitle(String title);

    void setH5Page(H5Page page);
}
