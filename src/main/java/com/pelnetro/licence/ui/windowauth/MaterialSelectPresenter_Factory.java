/*
 * Dagger factory for MaterialSelectPresenter: get() and createPresenter() both pull a fresh value
 * from each provider on every call and pass them in constructor order, service first, then the
 * cache util. newInstance builds a presenter from values already at hand, and create wraps the two
 * providers in a new factory.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api2.LicenseApi;

public final class MaterialSelectPresenter_Factory implements Factory<MaterialSelectPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MaterialSelectPresenter_Factory(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MaterialSelectPresenter get() {
    return newInstance(serviceProvider.get(), cacheUtilProvider.get());
  }

  public MaterialSelectPresenter createPresenter() {
    // Gives the same result as get(), but calls the constructor directly.
    return new MaterialSelectPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static MaterialSelectPresenter_Factory create(Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MaterialSelectPresenter_Factory(serviceProvider, cacheUtilProvider);
  }

  public static MaterialSelectPresenter newInstance(LicenseApi service,
      CachConfigDataUtil cacheUtil) {
    return new MaterialSelectPresenter(service, cacheUtil);
  }
}
