/*
 * Builds WelbeNiaListPresenter instances from three providers: the LicenseAccountApi, the
 * LicenseApi and the CachConfigDataUtil. On each call, get() asks every provider once and passes
 * the values to the presenter constructor in that order. create wraps the providers in a new
 * factory, while newInstance takes ready values without any provider.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseAccountApi;
import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelbeNiaListPresenterFactory implements Factory<WelbeNiaListPresenter> {
    private final Provider<LicenseAccountApi> licenseTotalServiceProvider;
    private final Provider<LicenseApi> licenseServiceProvider;
    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public WelbeNiaListPresenterFactory(Provider<LicenseAccountApi> licenseTotalServiceProvider, Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.licenseTotalServiceProvider = licenseTotalServiceProvider;
        this.licenseServiceProvider = licenseServiceProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public WelbeNiaListPresenter get() {
        // The provider order matches the constructor order: account service, licence service, then
        // cache.
        return new WelbeNiaListPresenter(licenseTotalServiceProvider.get(), licenseServiceProvider.get(), cacheUtilProvider.get());
    }

    public static WelbeNiaListPresenterFactory create(Provider<LicenseAccountApi> licenseTotalServiceProvider, Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new WelbeNiaListPresenterFactory(licenseTotalServiceProvider, licenseServiceProvider, cacheUtilProvider);
    }

    /**
     * For callers that already hold all three dependencies.
     */
    public static WelbeNiaListPresenter newInstance(LicenseAccountApi licenseTotalService, LicenseApi licenseService, CachConfigDataUtil cacheUtil) {
        return new WelbeNiaListPresenter(licenseTotalService, licenseService, cacheUtil);
    }
}
