/*
 * Builds LicenseDetailsPresenter instances for injection from a license API provider and a cached
 * config provider. get() goes through provide(), which resolves both providers on each call, so
 * every call returns a new presenter. newInstance() takes dependencies that are already resolved
 * and skips the providers, and create() is a static form of the constructor.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicensePresenterFactory implements Factory<LicenseDetailsPresenter> {
    private final Provider<LicenseApi> licenseServiceProvider;

    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public LicensePresenterFactory(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.licenseServiceProvider = licenseServiceProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    public static LicensePresenterFactory create(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new LicensePresenterFactory(licenseServiceProvider, cacheUtilProvider);
    }

    /**
     * Both providers are queried at request time, not at construction, so their scoping decides
     * whether presenters share a LicenseApi or CachConfigDataUtil.
     */
    public LicenseDetailsPresenter provide() {
        return new LicenseDetailsPresenter(licenseServiceProvider.get(), cacheUtilProvider.get());
    }

    @Override
    public LicenseDetailsPresenter get() {
        return provide();
    }

    public static LicenseDetailsPresenter newInstance(LicenseApi licenseService, CachConfigDataUtil cacheUtil){
        return new LicenseDetailsPresenter(licenseService, cacheUtil);
    }
}
