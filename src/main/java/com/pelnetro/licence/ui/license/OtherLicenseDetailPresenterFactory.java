/*
 * Dagger factory for OtherLicenseDetailPresenter. get() builds a new presenter on each call from
 * the provider's current cache value, newInstance builds one from a cache passed in directly, and
 * create only wraps a provider for later get() calls.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherLicenseDetailPresenterFactory implements Factory<OtherLicenseDetailPresenter> {
  /**
   * Supplies the CachConfigDataUtil that each built presenter receives.
   */
  private final Provider<CachConfigDataUtil> presenterProvider;

  public OtherLicenseDetailPresenterFactory(Provider<CachConfigDataUtil> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OtherLicenseDetailPresenter get() {
    return new OtherLicenseDetailPresenter(presenterProvider.get());
  }

  public static OtherLicenseDetailPresenter newInstance(CachConfigDataUtil configDataUtil) {
    return new OtherLicenseDetailPresenter(configDataUtil);
  }

  public static OtherLicenseDetailPresenterFactory create(Provider<CachConfigDataUtil> presenterProvider) {
    return new OtherLicenseDetailPresenterFactory(presenterProvider);
  }
}
