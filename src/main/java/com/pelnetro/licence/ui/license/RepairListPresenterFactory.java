/*
 * Supplies RepairListPresenter objects through the Factory interface. get calls createPresenter,
 * which reads a LicenseApi and a CachConfigDataUtil from the stored providers and builds a new
 * presenter each time. newInstance builds one from values the caller passes in.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairListPresenterFactory implements Factory<RepairListPresenter> {
  private final Provider<LicenseApi> serviceProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  public RepairListPresenterFactory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RepairListPresenter newInstance(LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new RepairListPresenter(service, cacheUtil);
  }

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public static RepairListPresenterFactory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new RepairListPresenterFactory(serviceProvider, cacheProvider);
  }

  public RepairListPresenter createPresenter() {
    return new RepairListPresenter(serviceProvider.get(), cacheProvider.get());
  }

  @Override
  public RepairListPresenter get() {
    return createPresenter();
  }
}
