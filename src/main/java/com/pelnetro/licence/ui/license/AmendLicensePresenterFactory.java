/*
 * Builds AmendLicensePresenter2 instances for dependency injection from two providers. get and
 * newPresenter create a new presenter on every call and pull a value from each provider each time.
 * createFactory wraps a pair of providers, while create builds a presenter directly from instances
 * the caller already has.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmendLicensePresenterFactory implements Factory<AmendLicensePresenter2> {
  /**
   * Supplies the LicenseApi passed as the presenter's first constructor argument.
   */
  private final Provider<LicenseApi> presenterProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public AmendLicensePresenterFactory(Provider<LicenseApi> presenterProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.presenterProvider = presenterProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public AmendLicensePresenter2 get() {
    return newPresenter();
  }

  public AmendLicensePresenter2 newPresenter() {
    return new AmendLicensePresenter2(presenterProvider.get(), cacheUtilProvider.get());
  }
  public static AmendLicensePresenterFactory createFactory(Provider<LicenseApi> presenterProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new AmendLicensePresenterFactory(presenterProvider, cacheUtilProvider);
  }
  public static AmendLicensePresenter2 create(LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new AmendLicensePresenter2(service, cacheUtil);
  }
}
