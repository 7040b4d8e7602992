/*
 * Builds MaterialSignerPresenter instances for Dagger from a CachConfigDataUtil provider and a
 * LicenseApi provider. Unlike the other presenter factories here, the constructor takes the cache
 * first and the service second, and get passes them in that order. newMaterialSignerPresenter
 * skips the providers, and create returns a new factory around them.
 */
package com.pelnetro.licence.ui.license.material;

import api2.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialSignerPresenterFactory implements Factory<MaterialSignerPresenter> {
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  private final Provider<LicenseApi> serviceProvider;

  public MaterialSignerPresenterFactory(Provider<CachConfigDataUtil> cacheUtilProvider, Provider<LicenseApi> serviceProvider) {
    this.cacheUtilProvider = cacheUtilProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MaterialSignerPresenter get() {
    return new MaterialSignerPresenter(cacheUtilProvider.get(), serviceProvider.get());
  }

  public static MaterialSignerPresenter newMaterialSignerPresenter(CachConfigDataUtil cacheUtil, LicenseApi materialService) {
    return new MaterialSignerPresenter(cacheUtil, materialService);
  }

  public static MaterialSignerPresenterFactory create(Provider<CachConfigDataUtil> cacheUtilProvider, Provider<LicenseApi> serviceProvider) {
    return new MaterialSignerPresenterFactory(cacheUtilProvider, serviceProvider);
  }
}
