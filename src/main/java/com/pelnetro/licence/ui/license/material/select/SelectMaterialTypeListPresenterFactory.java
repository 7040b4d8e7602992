/*
 * Builds SelectMaterialTypeListPresenter instances from a LicenseApi provider and a
 * CachConfigDataUtil provider. get() fetches one value from each provider on every call and hands
 * both to the presenter constructor. create wraps the two providers in a new factory, and
 * newInstance builds a presenter directly from values the caller already holds.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMaterialTypeListPresenterFactory implements Factory<SelectMaterialTypeListPresenter> {
    private final Provider<LicenseApi> licenseServiceProvider;
    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public SelectMaterialTypeListPresenterFactory(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.licenseServiceProvider = licenseServiceProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public SelectMaterialTypeListPresenter get() {
        return new SelectMaterialTypeListPresenter(licenseServiceProvider.get(), cacheUtilProvider.get());
    }

    public static SelectMaterialTypeListPresenterFactory create(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new SelectMaterialTypeListPresenterFactory(licenseServiceProvider, cacheUtilProvider);
    }

    /**
     * Bypasses providers entirely; the arguments are passed to the constructor unchanged.
     */
    public static SelectMaterialTypeListPresenter newInstance(LicenseApi licenseService, CachConfigDataUtil cacheUtil) {
        return new SelectMaterialTypeListPresenter(licenseService, cacheUtil);
    }
}
