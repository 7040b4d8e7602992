/*
 * Dagger factory for PastDuePresenter. get() asks both providers for their values on each call and
 * builds a new presenter from them. newInstance builds one from values the caller already holds,
 * and create wraps the two providers into a factory.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseAccountApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PastDuePresenter_Factory implements Factory<PastDuePresenter> {
  private final Provider<LicenseAccountApi> apiProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public PastDuePresenter_Factory(
      Provider<LicenseAccountApi> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PastDuePresenter get() {
    return new PastDuePresenter(apiProvider.get(), cacheProvider.get());
  }

  /**
   * Bypasses the providers entirely; the same constructor is used, so the presenter's fields end
   * up set the same way as through get().
   */
  public static PastDuePresenter newInstance(LicenseAccountApi api, CachConfigDataUtil cache) {
    return new PastDuePresenter(api, cache);
  }

  public static PastDuePresenter_Factory create(
      Provider<LicenseAccountApi> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new PastDuePresenter_Factory(apiProvider, cacheProvider);
  }
}
