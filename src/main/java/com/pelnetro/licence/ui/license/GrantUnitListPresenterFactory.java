/*
 * Builds GrantUnitListPresenter instances for dependency injection. get and newPresenter construct
 * a new presenter on each call from fresh provider values. createFactory wraps the two providers,
 * while create builds a presenter straight from supplied instances.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrantUnitListPresenterFactory implements Factory<GrantUnitListPresenter> {
  /**
   * Supplies the LicenseApi handed to the presenter as its service.
   */
  private final Provider<LicenseApi> presenterProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public GrantUnitListPresenterFactory(Provider<LicenseApi> presenterProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.presenterProvider = presenterProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public GrantUnitListPresenter get() {
    return newPresenter();
  }

  public GrantUnitListPresenter newPresenter() {
    return new GrantUnitListPresenter(presenterProvider.get(), cacheUtilProvider.get());
  }
  public static GrantUnitListPresenterFactory createFactory(Provider<LicenseApi> presenterProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new GrantUnitListPresenterFactory(presenterProvider, cacheUtilProvider);
  }
  public static GrantUnitListPresenter create(LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new GrantUnitListPresenter(service, cacheUtil);
  }
}
