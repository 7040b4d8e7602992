/*
 * Supplies ProveOperaPresenter objects through the Factory interface. get delegates to
 * createPresenter, which reads a ProofApi and a CachConfigDataUtil from the stored providers at
 * that moment and builds a new presenter on each call. newInstance builds one from values the
 * caller already holds.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.ProofApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProveOperaPresenterFactory implements Factory<ProveOperaPresenter> {
  private final Provider<ProofApi> modelProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  public ProveOperaPresenterFactory(Provider<ProofApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ProveOperaPresenter newInstance(ProofApi service, CachConfigDataUtil cacheUtil) {
    return new ProveOperaPresenter(service, cacheUtil);
  }

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public static ProveOperaPresenterFactory create(Provider<ProofApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new ProveOperaPresenterFactory(modelProvider, cacheProvider);
  }

  public ProveOperaPresenter createPresenter() {
    return new ProveOperaPresenter(modelProvider.get(), cacheProvider.get());
  }

  @Override
  public ProveOperaPresenter get() {
    return createPresenter();
  }
}
