/*
 * Dagger factory for ProveCompleteInfoPresenter. get() builds a new presenter on each call from
 * the LicenseApi provider's value, newInstance takes a service directly, and create only wraps a
 * provider for later get() calls.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

import javax.inject.Provider;

import api2.LicenseApi;

public final class ProveCompleteInfoPresenterFactory implements Factory<ProveCompleteInfoPresenter> {
  private final Provider<LicenseApi> dataServiceProvider;

  public ProveCompleteInfoPresenterFactory(Provider<LicenseApi> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ProveCompleteInfoPresenter get() {
    // The provider is asked on every call rather than once at construction.
    return new ProveCompleteInfoPresenter(dataServiceProvider.get());
  }

  public static ProveCompleteInfoPresenter newInstance(LicenseApi dataService) {
    return new ProveCompleteInfoPresenter(dataService);
  }

  public static ProveCompleteInfoPresenterFactory create(Provider<LicenseApi> dataServiceProvider) {
    return new ProveCompleteInfoPresenterFactory(dataServiceProvider);
  }
}
