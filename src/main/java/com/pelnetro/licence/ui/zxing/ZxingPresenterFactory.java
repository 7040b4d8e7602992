/*
 * Builds ZxingPresenter instances from a LicenseApi and a CachConfigDataUtil. get() forwards to
 * provide(), which reads one value from each held provider per call. newInstance takes the two
 * values directly, and create wraps two providers in a new factory.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZxingPresenterFactory implements Factory<ZxingPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public ZxingPresenterFactory(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  public static ZxingPresenter newInstance(LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new ZxingPresenter(service, cacheUtil);
  }

  public static ZxingPresenterFactory create(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new ZxingPresenterFactory(serviceProvider, cacheUtilProvider);
  }

  public ZxingPresenter provide() {
    // Nothing is cached here, so two get() calls return two distinct presenters built from
    // whatever the providers return at that moment.
    return new ZxingPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  @Override
  public ZxingPresenter get() {
    return provide();
  }
}
