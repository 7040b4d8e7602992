/*
 * Dagger factory for CunZhengListPresenter: get() reads the API and cache providers on each call
 * and passes them to the constructor in that order. The static helpers construct a presenter
 * without a factory instance.
 */
package com.pelnetro.licence.ui;

import api2.MessageFootprintApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CunZhengListPresenterFactory implements Factory<CunZhengListPresenter> {
  private final Provider<MessageFootprintApi> apiProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public CunZhengListPresenterFactory(
      Provider<MessageFootprintApi> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CunZhengListPresenter get() {
    // Each call builds a separate presenter, with its own type field and subscriptions.
    return new CunZhengListPresenter(apiProvider.get(), cacheProvider.get());
  }

  public static CunZhengListPresenterFactory create(
      Provider<MessageFootprintApi> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new CunZhengListPresenterFactory(apiProvider, cacheProvider);
  }

  /** Proxies {@link CunZhengListPresenter#CunZhengListPresenter(MessageFootprintApi, CachConfigDataUtil)}. */
  public static CunZhengListPresenter newCunZhengListPresenter(
      MessageFootprintApi api, CachConfigDataUtil cache) {
    return new CunZhengListPresenter(api, cache);
  }
}
