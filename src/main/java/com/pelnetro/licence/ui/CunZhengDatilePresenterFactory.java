/*
 * Dagger factory for CunZhengDatilePresenter: get() asks both providers on each call and passes
 * the API and the cache to the presenter's constructor in that order. The static helpers give the
 * same construction for callers that have no factory instance.
 */
package com.pelnetro.licence.ui;

import api2.MessageFootprintApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CunZhengDatilePresenterFactory implements Factory<CunZhengDatilePresenter> {
  private final Provider<MessageFootprintApi> apiProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public CunZhengDatilePresenterFactory(
      Provider<MessageFootprintApi> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CunZhengDatilePresenter get() {
    // The argument order matches the constructor, API first and cache second; each call builds a
    // separate presenter with its own type field.
    return new CunZhengDatilePresenter(apiProvider.get(), cacheProvider.get());
  }

  public static CunZhengDatilePresenterFactory create(
      Provider<MessageFootprintApi> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new CunZhengDatilePresenterFactory(apiProvider, cacheProvider);
  }

  /** Proxies {@link CunZhengDatilePresenter#CunZhengDatilePresenter(MessageFootprintApi, CachConfigDataUtil)}. */
  public static CunZhengDatilePresenter newCunZhengDatilePresenter(
      MessageFootprintApi api, CachConfigDataUtil cache) {
    return new CunZhengDatilePresenter(api, cache);
  }
}
