/*
 * Dagger factory for SelectMaterialTypePresenter, holding providers for the LicenseApi and the
 * config cache. get pulls one value from each provider and constructs a presenter. The static
 * helpers either build the factory or construct a presenter directly from ready instances.
 */
package com.pelnetro.licence.ui.windowauth.select;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMaterialTypePresenter_Factory implements
        Factory<SelectMaterialTypePresenter> {
  private final Provider<LicenseApi> contractViewProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public SelectMaterialTypePresenter_Factory(Provider<LicenseApi> contractViewProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.contractViewProvider = contractViewProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public SelectMaterialTypePresenter get() {
    // Every get constructs a separate presenter. Any scoping has to come from whatever wraps this
    // factory.
    return new SelectMaterialTypePresenter(contractViewProvider.get(), cacheUtilProvider.get());
  }

  public static SelectMaterialTypePresenter_Factory create(Provider<LicenseApi> contractViewProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new SelectMaterialTypePresenter_Factory(contractViewProvider, cacheUtilProvider);
  }

  /**
   * Bypasses the providers entirely and uses the given instances as they are.
   */
  public static SelectMaterialTypePresenter newSelectMaterialTypePresenter(LicenseApi contractView, CachConfigDataUtil cacheUtil) {
    return new SelectMaterialTypePresenter(contractView, cacheUtil);
  }
}
