/*
 * Dagger factory for ProveLicenseListPresenter that combines a LicenseAccountApi provider with a
 * CachConfigDataUtil provider. get() asks both providers and builds a new presenter on each call,
 * newInstance takes the two values directly, and create only stores the providers for later get()
 * calls.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api2.LicenseAccountApi;

public final class ProveLicenseListPresenterFactory implements Factory<ProveLicenseListPresenter> {
  private final Provider<LicenseAccountApi> licenseServiceProvider;
  private final Provider<CachConfigDataUtil> configDataUtilProvider;

  public ProveLicenseListPresenterFactory(Provider<LicenseAccountApi> licenseServiceProvider, Provider<CachConfigDataUtil> configDataUtilProvider) {
    this.licenseServiceProvider = licenseServiceProvider;
    this.configDataUtilProvider = configDataUtilProvider;
  }

  @Override
  public ProveLicenseListPresenter get() {
    // The arguments follow the constructor's order: license service first, then the cache. Both
    // providers are asked on every call.
    return new ProveLicenseListPresenter(licenseServiceProvider.get(), configDataUtilProvider.get());
  }

  public static ProveLicenseListPresenter newInstance(LicenseAccountApi licenseService, CachConfigDataUtil configDataUtil) {
    return new ProveLicenseListPresenter(licenseService, configDataUtil);
  }

  public static ProveLicenseListPresenterFactory create(Provider<LicenseAccountApi> licenseServiceProvider, Provider<CachConfigDataUtil> configDataUtilProvider) {
    return new ProveLicenseListPresenterFactory(licenseServiceProvider, configDataUtilProvider);
  }
}
