/*
 * Dagger factory for WindowAuthPresenter, which needs a Gson, a LicenseApi and a
 * CachConfigDataUtil. get() and createPresenter() each fetch a new value from all three providers
 * on every call and pass them in that constructor order. newInstance takes values already at hand,
 * and create wraps the providers in a new factory.
 */
package com.pelnetro.licence.ui.windowauth;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api2.LicenseApi;

public final class WindowAuthPresenter_Factory implements Factory<WindowAuthPresenter> {
  private final Provider<Gson> gsonProvider;

  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public WindowAuthPresenter_Factory(
      Provider<Gson> gsonProvider,
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.gsonProvider = gsonProvider;
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public WindowAuthPresenter get() {
    return newInstance(gsonProvider.get(), serviceProvider.get(), cacheUtilProvider.get());
  }

  public WindowAuthPresenter createPresenter() {
    // Gives the same result as get(), but calls the constructor directly.
    return new WindowAuthPresenter(gsonProvider.get(), serviceProvider.get(), cacheUtilProvider.get());
  }

  public static WindowAuthPresenter_Factory create(Provider<Gson> gsonProvider,
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new WindowAuthPresenter_Factory(gsonProvider, serviceProvider, cacheUtilProvider);
  }

  public static WindowAuthPresenter newInstance(Gson gson, LicenseApi service,
      CachConfigDataUtil cacheUtil) {
    return new WindowAuthPresenter(gson, service, cacheUtil);
  }
}
