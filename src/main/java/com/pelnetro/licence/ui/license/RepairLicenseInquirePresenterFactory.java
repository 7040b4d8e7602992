/*
 * Supplies RepairLicenseInquirePresenter objects through the Factory interface. get calls
 * createPresenter, which reads a LicenseApi and a CachConfigDataUtil from the stored providers and
 * builds a new presenter each time. newInstance builds one directly from values the caller already
 * has.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairLicenseInquirePresenterFactory implements Factory<RepairLicenseInquirePresenter> {
  private final Provider<LicenseApi> serviceProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  public RepairLicenseInquirePresenterFactory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RepairLicenseInquirePresenter newInstance(LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new RepairLicenseInquirePresenter(service, cacheUtil);
  }

  /**
   * Only stores the providers. Resolution is deferred until get is called.
   */
  public static RepairLicenseInquirePresenterFactory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new RepairLicenseInquirePresenterFactory(serviceProvider, cacheProvider);
  }

  public RepairLicenseInquirePresenter createPresenter() {
    return new RepairLicenseInquirePresenter(serviceProvider.get(), cacheProvider.get());
  }

  @Override
  public RepairLicenseInquirePresenter get() {
    return createPresenter();
  }
}
