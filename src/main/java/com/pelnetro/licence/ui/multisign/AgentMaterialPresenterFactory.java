/*
 * Builds AgentMaterialPresenter instances for Dagger. An instance keeps providers for LicenseApi
 * and CachConfigDataUtil, and on each get it pulls one value from each provider and constructs a
 * fresh presenter. The static create overloads either build a presenter straight from given
 * dependencies or wrap the two providers in a new factory.
 */
package com.pelnetro.licence.ui.multisign;

import api2.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentMaterialPresenterFactory implements Factory {
    private final Provider<LicenseApi> providerRepository;
    private final Provider<CachConfigDataUtil> providerCacheUtil;

    public AgentMaterialPresenterFactory(Provider<LicenseApi> providerRepository,
                                         Provider<CachConfigDataUtil> providerCacheUtil) {
        this.providerRepository = providerRepository;
        this.providerCacheUtil = providerCacheUtil;
    }

    public static AgentMaterialPresenter create(LicenseApi materialService, CachConfigDataUtil cacheUtil) {
        return new AgentMaterialPresenter(materialService, cacheUtil);
    }

    public static AgentMaterialPresenterFactory create(Provider<LicenseApi> providerRepository,
                                                       Provider<CachConfigDataUtil> providerCacheUtil) {
        return new AgentMaterialPresenterFactory(providerRepository, providerCacheUtil);
    }

    public AgentMaterialPresenter newInstance() {
        // Both providers are queried on every call and nothing is cached here, so each call yields
        // a separate presenter.
        return new AgentMaterialPresenter(providerRepository.get(), providerCacheUtil.get());
    }

    @Override
    public Object get() {
        // Returns Object because the raw Factory type is implemented, so callers cast the result.
        return newInstance();
    }
}
