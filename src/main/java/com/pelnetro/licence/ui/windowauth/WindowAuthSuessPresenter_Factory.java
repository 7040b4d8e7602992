/*
 * Dagger factory for WindowAuthSuessPresenter: get() and createPresenter() each take a fresh
 * CachConfigDataUtil from the provider and build a new presenter. newInstance builds one from a
 * value already at hand, and create wraps the provider in a new factory.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WindowAuthSuessPresenter_Factory implements Factory<WindowAuthSuessPresenter> {
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public WindowAuthSuessPresenter_Factory(Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public WindowAuthSuessPresenter get() {
    return newInstance(cacheUtilProvider.get());
  }

  public WindowAuthSuessPresenter createPresenter() {
    return new WindowAuthSuessPresenter(cacheUtilProvider.get());
  }

  public static WindowAuthSuessPresenter_Factory create(
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new WindowAuthSuessPresenter_Factory(cacheUtilProvider);
  }

  public static WindowAuthSuessPresenter newInstance(CachConfigDataUtil cacheUtil) {
    return new WindowAuthSuessPresenter(cacheUtil);
  }
}
