/*
 * Builds HomeTrackPresenter instances for injection from a ProofApi provider and a cache provider.
 * get and newPresenter create a new presenter each time with values freshly pulled from both
 * providers. createFactory wraps providers, while create builds a presenter from ready instances.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.ProofApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTrackPresenterFactory implements Factory<HomeTrackPresenter> {
  /**
   * Supplies the ProofApi passed to the presenter as its service.
   */
  private final Provider<ProofApi> presenterProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public HomeTrackPresenterFactory(Provider<ProofApi> presenterProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.presenterProvider = presenterProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public HomeTrackPresenter get() {
    return newPresenter();
  }

  public HomeTrackPresenter newPresenter() {
    return new HomeTrackPresenter(presenterProvider.get(), cacheUtilProvider.get());
  }
  public static HomeTrackPresenterFactory createFactory(Provider<ProofApi> presenterProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new HomeTrackPresenterFactory(presenterProvider, cacheUtilProvider);
  }
  public static HomeTrackPresenter create(ProofApi service, CachConfigDataUtil cacheUtil) {
    return new HomeTrackPresenter(service, cacheUtil);
  }
}
