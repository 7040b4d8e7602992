/*
 * Builds MultiSignPresenter instances for injection from providers of LicenseApi and
 * CachConfigDataUtil. get and createPresenter fetch both dependencies on each call. create wraps
 * the providers, and newMultiSignPresenter builds a presenter directly from ready dependencies
 * without any provider.
 */
package com.pelnetro.licence.ui.multisign;

import api2.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSignPresenterFactory implements Factory<MultiSignPresenter> {
    private final Provider<LicenseApi> signServiceProvider;
    private final Provider<CachConfigDataUtil> cachConfigProvider;

    public MultiSignPresenterFactory(Provider<LicenseApi> signServiceProvider, Provider<CachConfigDataUtil> cachConfigProvider) {
        this.signServiceProvider = signServiceProvider;
        this.cachConfigProvider = cachConfigProvider;
    }

    @Override
    public MultiSignPresenter get() {
        return createPresenter();
    }

    public MultiSignPresenter createPresenter() {
        // Dependencies are pulled from the providers at each call, so their lifetime follows how
        // those providers are scoped.
        return new MultiSignPresenter(signServiceProvider.get(), cachConfigProvider.get());
    }

    public static MultiSignPresenterFactory create(Provider<LicenseApi> signServiceProvider,
                                                 Provider<CachConfigDataUtil> cachConfigProvider) {
        return new MultiSignPresenterFactory(signServiceProvider, cachConfigProvider);
    }

    public static MultiSignPresenter newMultiSignPresenter(LicenseApi signService, CachConfigDataUtil cachConfig) {
        return new MultiSignPresenter(signService, cachConfig);
    }
}
