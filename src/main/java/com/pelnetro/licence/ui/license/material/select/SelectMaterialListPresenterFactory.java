/*
 * Builds SelectMaterialListPresenter instances from two providers, one for the LicenseApi and one
 * for the CachConfigDataUtil. On every call, get() asks both providers for a value and passes them
 * straight to the presenter constructor. create wraps the providers in a new factory, while
 * newInstance skips providers and takes values that are already built.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMaterialListPresenterFactory implements Factory<SelectMaterialListPresenter> {
    private final Provider<LicenseApi> licenseServiceProvider;
    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public SelectMaterialListPresenterFactory(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.licenseServiceProvider = licenseServiceProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public SelectMaterialListPresenter get() {
        return new SelectMaterialListPresenter(licenseServiceProvider.get(), cacheUtilProvider.get());
    }

    public static SelectMaterialListPresenterFactory create(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new SelectMaterialListPresenterFactory(licenseServiceProvider, cacheUtilProvider);
    }

    /**
     * Use this when both dependencies are already at hand; no provider is consulted.
     */
    public static SelectMaterialListPresenter newInstance(LicenseApi licenseService, CachConfigDataUtil cacheUtil) {
        return new SelectMaterialListPresenter(licenseService, cacheUtil);
    }
}
