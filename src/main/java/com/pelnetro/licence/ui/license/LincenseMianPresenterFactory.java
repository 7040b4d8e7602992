/*
 * Dagger factory for LincenseMianPresenter. The instance form keeps providers for the LicenseApi
 * and the cache utility and builds a new presenter from one value of each on every get.
 */
package com.pelnetro.licence.ui.license;

import api2.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LincenseMianPresenterFactory implements Factory<LincenseMianPresenter> {
  private final Provider<LicenseApi> modelProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public LincenseMianPresenterFactory(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    this.modelProvider = modelProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public LincenseMianPresenter get() {  
    return new LincenseMianPresenter(modelProvider.get(), cacheUtilProvider.get());
  }

  public static LincenseMianPresenterFactory create(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new LincenseMianPresenterFactory(modelProvider, cacheUtilProvider);
  }

  /**
   * Builds the presenter directly from resolved dependencies, skipping the providers entirely.
   */
  public static LincenseMianPresenter create(LicenseApi model, CachConfigDataUtil cacheUtil) {  
    return new LincenseMianPresenter(model, cacheUtil);
  }
}
