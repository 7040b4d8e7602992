package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DelegateLicensePresenter instances for injection from a license API provider and a cached
 * config provider. get() calls provide(), which resolves both providers on each call and returns a
 * new presenter every time. newInstance() skips the providers and uses dependencies that are
 * already resolved, and create() is a static form of the constructor.
 */
public final class DelegateLicensePresenterFactory implements Factory<DelegateLicensePresenter> {
    private final Provider<LicenseApi> licenseServiceProvider;

    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public DelegateLicensePresenterFactory(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.licenseServiceProvider = licenseServiceProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    public static DelegateLicensePresenterFactory create(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new DelegateLicensePresenterFactory(licenseServiceProvider, cacheUtilProvider);
    }

    /**
     * Both providers are asked at call time, so sharing of dependencies across presenters follows
     * their scoping.
     */
    public DelegateLicensePresenter provide() {
        return new DelegateLicensePresenter(licenseServiceProvider.get(), cacheUtilProvider.get());
    }

    @Override
    public DelegateLicensePresenter get() {
        return provide();
    }

    public static DelegateLicensePresenter newInstance(LicenseApi licenseService, CachConfigDataUtil cacheUtil){
        return new DelegateLicensePresenter(licenseService, cacheUtil);
    }
}
