/*
 * Builds CollectLicensePresenter instances for injection from a licence API provider and a config
 * cache provider. get delegates to provideInstance, which pulls both dependencies and constructs
 * the presenter. newInstance does the same from given instances, and create wraps the providers in
 * a new factory.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectLicensePresenterFactory implements Factory<CollectLicensePresenter> {
  private final Provider<LicenseApi> repositoryProvider;
  private final Provider<CachConfigDataUtil> cacheDataProvider;

  public CollectLicensePresenterFactory(Provider<LicenseApi> repositoryProvider, Provider<CachConfigDataUtil> cacheDataProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheDataProvider = cacheDataProvider;
  }

  @Override
  public CollectLicensePresenter get() {
    return provideInstance();
  }

  public static CollectLicensePresenter newInstance(LicenseApi repository, CachConfigDataUtil cacheData ) {
    return new CollectLicensePresenter(repository, cacheData);
  }

  public static CollectLicensePresenterFactory create(Provider<LicenseApi> repositoryProvider, Provider<CachConfigDataUtil> cacheDataProvider ) {
        return new CollectLicensePresenterFactory(repositoryProvider, cacheDataProvider);
  }

  public CollectLicensePresenter provideInstance() {

    // Both providers are pulled on every call, so each get yields a new presenter.
    return new CollectLicensePresenter(repositoryProvider.get(), cacheDataProvider.get());
  }
}
