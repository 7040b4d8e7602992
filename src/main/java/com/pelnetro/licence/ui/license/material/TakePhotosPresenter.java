/*
 * Holds the catalogType and catalogId extras for the photo screen: onCreate reads them from the
 * activity's intent and the getters return them. The injected LicenseApi and CachConfigDataUtil
 * are stored but not used by these methods.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api2.LicenseApi;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Inject;

public class TakePhotosPresenter extends ActivityPresenter<TakePhotosActivity> {

    LicenseApi repository;

    CachConfigDataUtil cacheUtil;

    private String catalogType;
    private String catalogId;


    @Inject
    public TakePhotosPresenter(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
        this.repository = repository;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        // Both values stay null until onCreate runs, and remain null if the extras are missing.
        catalogType = view.getIntent().getStringExtra("catalogType");
        catalogId = view.getIntent().getStringExtra("catalogId");

    }

    public String getCatalogType() {
        return catalogType;
    }

    public String getCatalogId() {
        return catalogId;
    }
}
