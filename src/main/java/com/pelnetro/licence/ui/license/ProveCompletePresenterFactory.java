/*
 * Dagger factory for ProveCompletePresenter that combines a LicenseApi provider with a
 * CachConfigDataUtil provider. get() asks both providers and builds a new presenter on each call,
 * newInstance takes the two values directly, and create only stores the providers for later get()
 * calls.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api2.LicenseApi;

public final class ProveCompletePresenterFactory implements Factory<ProveCompletePresenter> {
  private final Provider<LicenseApi> dataServiceProvider;
  private final Provider<CachConfigDataUtil> configDataUtilProvider;

  public ProveCompletePresenterFactory(Provider<LicenseApi> dataServiceProvider, Provider<CachConfigDataUtil> configDataUtilProvider) {
    this.dataServiceProvider = dataServiceProvider;
    this.configDataUtilProvider = configDataUtilProvider;
  }

  @Override
  public ProveCompletePresenter get() {
    // The arguments follow the constructor's order: data service first, then the cache.
    return new ProveCompletePresenter(dataServiceProvider.get(), configDataUtilProvider.get());
  }

  public static ProveCompletePresenter newInstance(LicenseApi dataService, CachConfigDataUtil configDataUtil) {
    return new ProveCompletePresenter(dataService, configDataUtil);
  }

  public static ProveCompletePresenterFactory create(Provider<LicenseApi> dataServiceProvider, Provider<CachConfigDataUtil> configDataUtilProvider) {
    return new ProveCompletePresenterFactory(dataServiceProvider, configDataUtilProvider);
  }
}
