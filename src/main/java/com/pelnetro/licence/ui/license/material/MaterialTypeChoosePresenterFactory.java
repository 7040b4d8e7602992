/*
 * Builds MaterialTypeChoosePresenter instances for Dagger from a LicenseApi provider and a
 * CachConfigDataUtil provider. get calls both providers each time and passes the service first and
 * the cache second, matching the constructor. newMaterialTypeChoosePresenter does the same with
 * ready values, and create returns a new factory that holds the two providers.
 */
package com.pelnetro.licence.ui.license.material;

import api2.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialTypeChoosePresenterFactory implements Factory<MaterialTypeChoosePresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MaterialTypeChoosePresenterFactory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MaterialTypeChoosePresenter get() {
    return new MaterialTypeChoosePresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static MaterialTypeChoosePresenter newMaterialTypeChoosePresenter(LicenseApi materialService, CachConfigDataUtil cacheUtil) {
    return new MaterialTypeChoosePresenter(materialService, cacheUtil);
  }

  public static MaterialTypeChoosePresenterFactory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MaterialTypeChoosePresenterFactory(serviceProvider, cacheUtilProvider);
  }
}
