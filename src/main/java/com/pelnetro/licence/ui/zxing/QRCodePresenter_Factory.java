/*
 * Dagger factory that builds QRCodePresenter from two providers, one for LicenseAccountApi and one
 * for CachConfigDataUtil. get() pulls a value from each provider on every call and passes both to
 * the @Inject constructor, so it returns a new presenter each time. The static newQRCodePresenter
 * does the same with arguments that are already resolved.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseAccountApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QRCodePresenter_Factory implements Factory<QRCodePresenter> {
  private final Provider<LicenseAccountApi> apiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public QRCodePresenter_Factory(
      Provider<LicenseAccountApi> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.apiProvider = apiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public QRCodePresenter get() {
    return new QRCodePresenter(apiProvider.get(), cacheUtilProvider.get());
  }

  public static QRCodePresenter_Factory create(
      Provider<LicenseAccountApi> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new QRCodePresenter_Factory(apiProvider, cacheUtilProvider);
  }

  public static QRCodePresenter newQRCodePresenter(
      LicenseAccountApi api, CachConfigDataUtil cacheUtil) {
    return new QRCodePresenter(api, cacheUtil);
  }
}
