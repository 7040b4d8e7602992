/*
 * Shows the text passed to ZxingNoDataActivity: after the base onCreate has run, it reads the
 * launching intent's "DATA" string extra and, when present, passes it to showContent.
 */
package com.pelnetro.licence.ui.zxing;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class ZxingNoDataPresenter extends ActivityPresenter<ZxingNoDataActivity> {

    @Inject
    public ZxingNoDataPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty string passes this check and is still shown, while a missing extra shows
        // nothing.
        if (view.getIntent().getStringExtra("DATA")!=null){
            view.showContent(view.getIntent().getStringExtra("DATA"));
        }
    }
}
