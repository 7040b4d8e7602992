/*
 * Creates TakePhotosPresenter instances: get pulls a LicenseApi and a CachConfigDataUtil from the
 * providers and passes them to the constructor. create wraps two providers in a factory, and
 * newInstance builds a presenter from values given directly.
 */
package com.pelnetro.licence.ui.license.material;

import api2.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakePhotosPresenter_Factory implements Factory<TakePhotosPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public TakePhotosPresenter_Factory(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public TakePhotosPresenter get() {
      // Arguments are in constructor order, LicenseApi then CachConfigDataUtil; each get asks both
      // providers again and builds a new presenter.
      TakePhotosPresenter instance =
        new TakePhotosPresenter(repositoryProvider.get(), cacheUtilProvider.get());
    return instance;
  }

  public static TakePhotosPresenter_Factory create(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new TakePhotosPresenter_Factory(repositoryProvider, cacheUtilProvider);
  }

    public static TakePhotosPresenter newInstance(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        return new TakePhotosPresenter(repository, cacheUtil);
    }
}
