/*
 * Builds WindowsQrCodeLoginPresenter instances from a LicenseAccountApi and a CachConfigDataUtil.
 * get() delegates to provide(), which takes one value from each held provider per call and passes
 * them to the presenter constructor. newInstance does the same with values passed in directly, and
 * create wraps two providers in a new factory.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseAccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WindowsQrCodeLoginPresenterFactory implements Factory<WindowsQrCodeLoginPresenter> {
  private final Provider<LicenseAccountApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public WindowsQrCodeLoginPresenterFactory(Provider<LicenseAccountApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  public static WindowsQrCodeLoginPresenter newInstance(
      LicenseAccountApi service, CachConfigDataUtil cacheUtil) {
    return new WindowsQrCodeLoginPresenter(service, cacheUtil);
  }

  public static WindowsQrCodeLoginPresenterFactory create(
      Provider<LicenseAccountApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new WindowsQrCodeLoginPresenterFactory(serviceProvider, cacheUtilProvider);
  }

  public WindowsQrCodeLoginPresenter provide() {
    // The service provider is queried before the cache provider, in constructor-argument order,
    // and each call builds a new presenter.
    return new WindowsQrCodeLoginPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  @Override
  public WindowsQrCodeLoginPresenter get() {
    return provide();
  }
}
