/*
 * Dagger factory for MagnifyLicenseImgPresenter, whose only dependency is the cache utility; get
 * pulls one from the provider and constructs a new presenter, while the static create overloads
 * wrap a provider or build directly from a resolved cache utility.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagnifyLicenseImgPresenterFactory implements Factory<MagnifyLicenseImgPresenter> {
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MagnifyLicenseImgPresenterFactory(Provider<CachConfigDataUtil> cacheUtilProvider) {  
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MagnifyLicenseImgPresenter get() {  
    return new MagnifyLicenseImgPresenter(cacheUtilProvider.get());
  }

  public static MagnifyLicenseImgPresenterFactory create(Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new MagnifyLicenseImgPresenterFactory(cacheUtilProvider);
  }

  public static MagnifyLicenseImgPresenter create(CachConfigDataUtil cacheUtil) {  
    return new MagnifyLicenseImgPresenter(cacheUtil);
  }
}
