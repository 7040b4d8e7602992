/*
 * Builds MaterialTypeListPresenter instances for Dagger from a LicenseApi provider and a
 * CachConfigDataUtil provider. get resolves both providers on each call and passes the service
 * first, then the cache. newMaterialTypeListPresenter takes the two values directly, and create
 * wraps the providers in a new factory instance.
 */
package com.pelnetro.licence.ui.license.material;

import api2.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialTypeListPresenterFactory implements Factory<MaterialTypeListPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MaterialTypeListPresenterFactory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MaterialTypeListPresenter get() {
    return new MaterialTypeListPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static MaterialTypeListPresenter newMaterialTypeListPresenter(LicenseApi materialService, CachConfigDataUtil cacheUtil) {
    return new MaterialTypeListPresenter(materialService, cacheUtil);
  }

  public static MaterialTypeListPresenterFactory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MaterialTypeListPresenterFactory(serviceProvider, cacheUtilProvider);
  }
}
