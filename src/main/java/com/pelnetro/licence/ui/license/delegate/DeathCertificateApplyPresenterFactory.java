/*
 * Builds DeathCertificateApplyPresenter instances for injection from a license API provider and a
 * cached config provider. get() calls provide(), which resolves both providers on each call and so
 * returns a new presenter every time. newInstance() takes dependencies that are already resolved
 * and skips the providers, and create() is a static form of the constructor.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeathCertificateApplyPresenterFactory implements Factory<DeathCertificateApplyPresenter> {
    private final Provider<LicenseApi> licenseServiceProvider;

    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public DeathCertificateApplyPresenterFactory(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.licenseServiceProvider = licenseServiceProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    public static DeathCertificateApplyPresenterFactory create(Provider<LicenseApi> licenseServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new DeathCertificateApplyPresenterFactory(licenseServiceProvider, cacheUtilProvider);
    }

    /**
     * The providers are queried per call, not stored as values, so their scoping decides whether
     * presenters share dependencies.
     */
    public DeathCertificateApplyPresenter provide() {
        return new DeathCertificateApplyPresenter(licenseServiceProvider.get(), cacheUtilProvider.get());
    }

    @Override
    public DeathCertificateApplyPresenter get() {
        return provide();
    }

    public static DeathCertificateApplyPresenter newInstance(LicenseApi licenseService, CachConfigDataUtil cacheUtil){
        return new DeathCertificateApplyPresenter(licenseService, cacheUtil);
    }
}
