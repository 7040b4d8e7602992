/*
 * Builds IdentityQrResultPresenter instances for injection. The constructor or create stores one
 * provider for the licence API and one for the config cache. get delegates to provideInstance,
 * which pulls both dependencies and constructs the presenter. newInstance does the same from
 * ready-made arguments.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityQrResultPresenterFactory implements Factory<IdentityQrResultPresenter> {

  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheDataProvider;

  public IdentityQrResultPresenterFactory(
      Provider<LicenseApi> repositoryProvider, Provider<CachConfigDataUtil> cacheDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheDataProvider = cacheDataProvider;
  }

  @Override
  public IdentityQrResultPresenter get() {
    return provideInstance();
  }

  public static IdentityQrResultPresenter newInstance(
            LicenseApi repository, CachConfigDataUtil cacheData ) {
    return new IdentityQrResultPresenter(repository, cacheData);
    }

  public static IdentityQrResultPresenterFactory create(
            Provider<LicenseApi> repositoryProvider, Provider<CachConfigDataUtil> cacheDataProvider ) {
        return new IdentityQrResultPresenterFactory(repositoryProvider, cacheDataProvider);
  }

  /**
   * Each call pulls both providers and builds a new presenter, so callers never get a shared
   * presenter from here.
   */
  public IdentityQrResultPresenter provideInstance() {

    return new IdentityQrResultPresenter(
          repositoryProvider.get() , cacheDataProvider.get() );
  }
}
