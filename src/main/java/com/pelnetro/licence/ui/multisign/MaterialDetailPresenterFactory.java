/*
 * Builds MaterialDetailPresenter instances for Dagger. An instance holds providers for LicenseApi
 * and CachConfigDataUtil, and each get pulls one value from each provider to construct a new
 * presenter. The static create overloads either build a presenter directly from given dependencies
 * or wrap the providers in a new factory.
 */
package com.pelnetro.licence.ui.multisign;

import api2.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialDetailPresenterFactory implements Factory {
    private final Provider<LicenseApi> repositoryProvider;
    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public MaterialDetailPresenterFactory(
            Provider<LicenseApi> repositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    public static MaterialDetailPresenter create(LicenseApi repository, CachConfigDataUtil cacheUtilProvider) {
        return new MaterialDetailPresenter(repository, cacheUtilProvider);
    }

    public static MaterialDetailPresenterFactory create(
            Provider<LicenseApi> repositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new MaterialDetailPresenterFactory(repositoryProvider, cacheUtilProvider);
    }

    public MaterialDetailPresenter newInstance() {
        // Nothing is cached, so every call gets fresh values from both providers and returns a new
        // presenter.
        return new MaterialDetailPresenter(repositoryProvider.get(), cacheUtilProvider.get());
    }

    @Override
    public Object get() {
        // The result is typed Object because the raw Factory is implemented, so callers cast it.
        return newInstance();
    }
}
