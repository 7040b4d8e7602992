/*
 * Dagger factory for LicenseListPresenter. The instance form holds providers for the
 * LicenseAccountApi and the cache utility, and on each get it pulls one of each and constructs a
 * new presenter.
 */
package com.pelnetro.licence.ui.license;

import api2.LicenseAccountApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LincenseListPresenterFactory implements Factory<LicenseListPresenter> {
  private final Provider<LicenseAccountApi> modelProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public LincenseListPresenterFactory(Provider<LicenseAccountApi> modelProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    this.modelProvider = modelProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public LicenseListPresenter get() {  
    return new LicenseListPresenter(modelProvider.get(), cacheUtilProvider.get());
  }

  public static LincenseListPresenterFactory create(Provider<LicenseAccountApi> modelProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new LincenseListPresenterFactory(modelProvider, cacheUtilProvider);
  }

  /**
   * Builds a presenter straight from dependencies that are already resolved, so no provider is
   * consulted and no factory object is needed.
   */
  public static LicenseListPresenter create(LicenseAccountApi model, CachConfigDataUtil cacheUtil) {  
    return new LicenseListPresenter(model, cacheUtil);
  }
}
