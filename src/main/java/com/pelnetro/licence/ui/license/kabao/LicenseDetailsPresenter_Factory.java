/*
 * Dagger factory that builds a new LicenseDetailsPresenter on each get() call. It takes the API
 * and the cache helper from the two providers it holds, and does no caching of its own.
 */
package com.pelnetro.licence.ui.license.kabao;

import api2.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseDetailsPresenter_Factory implements Factory<LicenseDetailsPresenter> {
  private final Provider<LicenseApi> serviceProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public LicenseDetailsPresenter_Factory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public LicenseDetailsPresenter get() {
    return new LicenseDetailsPresenter(serviceProvider.get(),cacheUtilProvider.get());
  }

  public static LicenseDetailsPresenter_Factory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new LicenseDetailsPresenter_Factory(serviceProvider, cacheUtilProvider);
  }

  /** Proxies {@link LicenseDetailsPresenter#LicenseDetailsPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static LicenseDetailsPresenter newLicenseDetailsPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new LicenseDetailsPresenter(service,cacheUtil);
  }
}
