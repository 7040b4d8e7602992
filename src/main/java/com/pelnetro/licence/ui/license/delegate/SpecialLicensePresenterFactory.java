/*
 * Builds SpecialLicensePresenter instances for injection from a license API provider and a cached
 * config provider. get() calls provide(), which resolves both providers on each call and returns a
 * new presenter every time. newInstance() takes dependencies that are already resolved, and
 * create() is a static form of the constructor.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 代理证照
 */
public final class SpecialLicensePresenterFactory implements Factory<SpecialLicensePresenter> {
    private final Provider<LicenseApi> licenseServiceProvider;

    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public SpecialLicensePresenterFactory(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.licenseServiceProvider = licenseServiceProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    public static SpecialLicensePresenterFactory create(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new SpecialLicensePresenterFactory(licenseServiceProvider, cacheUtilProvider);
    }

    /**
     * The providers are queried per call, so their scoping decides whether presenters share
     * dependencies.
     */
    public SpecialLicensePresenter provide() {
        return new SpecialLicensePresenter(licenseServiceProvider.get(), cacheUtilProvider.get());
    }

    @Override
    public SpecialLicensePresenter get() {
        return provide();
    }
    public static SpecialLicensePresenter newInstance(LicenseApi licenseService, CachConfigDataUtil cacheUtil){
        return new SpecialLicensePresenter(licenseService, cacheUtil);
    }
}
