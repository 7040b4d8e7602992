/*
 * Creates MaterialListPresenter instances: get pulls a LicenseApi and a CachConfigDataUtil from
 * the providers and passes them to the constructor. create wraps two providers in a factory, and
 * newInstance builds a presenter from values given directly.
 */
package com.pelnetro.licence.ui.license.material;

import api2.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialListPresenter_Factory implements Factory<MaterialListPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MaterialListPresenter_Factory(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MaterialListPresenter get() {
      // Each get asks both providers again and builds a new presenter, passing arguments in
      // constructor order.
      MaterialListPresenter instance =
        new MaterialListPresenter(repositoryProvider.get(), cacheUtilProvider.get());
    return instance;
  }

  public static MaterialListPresenter_Factory create(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MaterialListPresenter_Factory(repositoryProvider, cacheUtilProvider);
  }

    public static MaterialListPresenter newInstance(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        return new MaterialListPresenter(repository, cacheUtil);
    }
}
