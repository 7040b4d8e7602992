/*
 * Builds MaterialNamedPresenter instances for Dagger from two Providers, one for LicenseApi and
 * one for CachConfigDataUtil. get resolves both providers on every call and passes the results in
 * the constructor's order, service first and cache second. newMaterialNamedPresenter does the same
 * with values already in hand, and create wraps the two providers in a new factory.
 */
package com.pelnetro.licence.ui.license.material;

import api2.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialNamedPresenterFactory implements Factory<MaterialNamedPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MaterialNamedPresenterFactory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MaterialNamedPresenter get() {
    return new MaterialNamedPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static MaterialNamedPresenter newMaterialNamedPresenter(LicenseApi materialService, CachConfigDataUtil cacheUtil) {
    return new MaterialNamedPresenter(materialService, cacheUtil);
  }

  public static MaterialNamedPresenterFactory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MaterialNamedPresenterFactory(serviceProvider, cacheUtilProvider);
  }
}
