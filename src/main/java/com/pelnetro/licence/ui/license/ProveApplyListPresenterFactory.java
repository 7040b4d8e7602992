/*
 * Dagger factory for ProveApplyListPresenter that combines a LicenseApi provider with a
 * CachConfigDataUtil provider. get() asks both providers and builds a new presenter on each call,
 * newInstance takes the two values directly, and create only stores the providers for later get()
 * calls.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api2.LicenseApi;

public final class ProveApplyListPresenterFactory implements Factory<ProveApplyListPresenter> {
  private final Provider<LicenseApi> dataServiceProvider;
  private final Provider<CachConfigDataUtil> configDataUtilProvider;

  public ProveApplyListPresenterFactory(Provider<LicenseApi> dataServiceProvider, Provider<CachConfigDataUtil> configDataUtilProvider) {
    this.dataServiceProvider = dataServiceProvider;
    this.configDataUtilProvider = configDataUtilProvider;
  }

  @Override
  public ProveApplyListPresenter get() {
    // The arguments follow the constructor's order: data service first, then the cache.
    return new ProveApplyListPresenter(dataServiceProvider.get(), configDataUtilProvider.get());
  }

  public static ProveApplyListPresenter newInstance(LicenseApi dataService, CachConfigDataUtil configDataUtil) {
    return new ProveApplyListPresenter(dataService, configDataUtil);
  }

  public static ProveApplyListPresenterFactory create(Provider<LicenseApi> dataServiceProvider, Provider<CachConfigDataUtil> configDataUtilProvider) {
    return new ProveApplyListPresenterFactory(dataServiceProvider, configDataUtilProvider);
  }
}
