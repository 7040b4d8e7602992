/*
 * Stores the licence id extra in footprint when created and then asks the view to set up its tabs.
 * Because setupTabs runs after that step, getFootprint already returns the id, or null if the
 * extra is absent.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class FootprintPresenter extends ActivityPresenter<FootprintActivity> {
    private String footprint;

    @Inject
    public FootprintPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        footprint = view.getIntent().getStringExtra(AppConstants.ParamKey.licenseIdParam);

        view.setupTabs();
    }

    public String getFootprint() {
        return footprint;
    }
}
