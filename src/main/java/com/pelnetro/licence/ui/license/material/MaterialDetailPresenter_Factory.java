/*
 * Creates MaterialDetailPresenter instances: get takes a LicenseApi and a CachConfigDataUtil from
 * the two providers and calls the constructor. create wraps the providers in a new factory, and
 * newInstance builds a presenter from values given directly.
 */
package com.pelnetro.licence.ui.license.material;

import api2.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialDetailPresenter_Factory implements Factory<MaterialDetailPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MaterialDetailPresenter_Factory(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MaterialDetailPresenter get() {
      // Arguments follow constructor order, LicenseApi then CachConfigDataUtil; each get asks both
      // providers again and returns a new presenter.
      MaterialDetailPresenter instance =
        new MaterialDetailPresenter(repositoryProvider.get(), cacheUtilProvider.get());
    return instance;
  }

  public static MaterialDetailPresenter_Factory create(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MaterialDetailPresenter_Factory(repositoryProvider, cacheUtilProvider);
  }

    public static MaterialDetailPresenter newInstance(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        return new MaterialDetailPresenter(repository, cacheUtil);
    }
}
