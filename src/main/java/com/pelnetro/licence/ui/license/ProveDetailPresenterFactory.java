/*
 * Dagger factory that builds AmendLicensePresenter instances from a LicenseApi provider and a
 * CachConfigDataUtil provider. get() asks both providers and builds a new presenter on each call,
 * newInstance takes the two values directly, and create only stores the providers for later use.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api2.LicenseApi;

public final class ProveDetailPresenterFactory implements Factory<AmendLicensePresenter> {
  private final Provider<LicenseApi> dataServiceProvider;
  private final Provider<CachConfigDataUtil> configDataUtilProvider;

  public ProveDetailPresenterFactory(Provider<LicenseApi> dataServiceProvider, Provider<CachConfigDataUtil> configDataUtilProvider) {
    this.dataServiceProvider = dataServiceProvider;
    this.configDataUtilProvider = configDataUtilProvider;
  }

  @Override
  public AmendLicensePresenter get() {
    // The arguments follow AmendLicensePresenter's constructor order: data service first, then the
    // cache.
    return new AmendLicensePresenter(dataServiceProvider.get(), configDataUtilProvider.get());
  }

  public static AmendLicensePresenter newInstance(LicenseApi dataService, CachConfigDataUtil configDataUtil) {
    return new AmendLicensePresenter(dataService, configDataUtil);
  }

  public static ProveDetailPresenterFactory create(Provider<LicenseApi> dataServiceProvider, Provider<CachConfigDataUtil> configDataUtilProvider) {
    return new ProveDetailPresenterFactory(dataServiceProvider, configDataUtilProvider);
  }
}
