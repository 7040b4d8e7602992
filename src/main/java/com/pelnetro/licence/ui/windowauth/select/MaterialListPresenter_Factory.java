/*
 * Dagger factory for MaterialListPresenter. get() asks the LicenseApi and cache providers for
 * their values on each call and constructs a new presenter. newInstance builds one from values the
 * caller already holds, and create wraps the two providers into a new factory.
 */
package com.pelnetro.licence.ui.windowauth.select;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialListPresenter_Factory implements Factory<MaterialListPresenter> {
  private final Provider<LicenseApi> apiProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public MaterialListPresenter_Factory(
      Provider<LicenseApi> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MaterialListPresenter get() {
    return new MaterialListPresenter(apiProvider.get(), cacheProvider.get());
  }

  public static MaterialListPresenter newInstance(LicenseApi api, CachConfigDataUtil cache) {
    return new MaterialListPresenter(api, cache);
  }

  public static MaterialListPresenter_Factory create(
      Provider<LicenseApi> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new MaterialListPresenter_Factory(apiProvider, cacheProvider);
  }
}
