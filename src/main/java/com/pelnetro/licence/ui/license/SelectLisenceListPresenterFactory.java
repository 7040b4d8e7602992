/*
 * Builds SelectLisenceListPresenter objects for Dagger from three providers: the license list
 * repository, the user license repository and the cache utility. get asks each provider once per
 * call, in constructor order, and hands the results to newInstance, which calls the injected
 * constructor. createFromProviders and the public constructor produce the same factory, so either
 * can be used to wire it.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.ui.license.repository.LicenseListRepository;
import com.pelnetro.licence.ui.license.repository.UserLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectLisenceListPresenterFactory implements Factory<SelectLisenceListPresenter> {
  private final Provider<LicenseListRepository> licenseRepositoryProvider;

  private final Provider<UserLicenseRepository> userLicenseRepositoryProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public SelectLisenceListPresenterFactory(Provider<LicenseListRepository> licenseRepositoryProvider, Provider<UserLicenseRepository> userLicenseRepositoryProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.userLicenseRepositoryProvider = userLicenseRepositoryProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public SelectLisenceListPresenter get() {
    // Nothing is cached here, so each get returns a new presenter. The repositories and cache
    // utility may still be shared, depending on the providers' scopes.
    return newInstance(licenseRepositoryProvider.get(), userLicenseRepositoryProvider.get(), cacheUtilProvider.get());
  }

  public static SelectLisenceListPresenter newInstance(LicenseListRepository licenseRepository, UserLicenseRepository userLicenseRepository, CachConfigDataUtil cacheUtil) {
    return new SelectLisenceListPresenter(licenseRepository, userLicenseRepository, cacheUtil);
  }

  public static SelectLisenceListPresenterFactory createFromProviders(Provider<LicenseListRepository> licenseRepositoryProvider, Provider<UserLicenseRepository> userLicenseRepositoryProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new SelectLisenceListPresenterFactory(licenseRepositoryProvider, userLicenseRepositoryProvider, cacheUtilProvider);
  }
}
