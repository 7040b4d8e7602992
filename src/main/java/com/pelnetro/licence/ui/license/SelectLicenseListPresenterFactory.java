/*
 * Creates SelectLicenseListPresenter instances for Dagger from two providers, one for the cache
 * utility and one for Gson. get resolves both providers at call time and passes the results to
 * newInstance, which calls the injected constructor. createFromProviders is a static alternative
 * to the constructor.
 */
package com.pelnetro.licence.ui.license;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectLicenseListPresenterFactory implements Factory<SelectLicenseListPresenter> {
  private final Provider<CachConfigDataUtil> utilProvider;

  private final Provider<Gson> gsonProvider;

  public SelectLicenseListPresenterFactory(Provider<CachConfigDataUtil> utilProvider, Provider<Gson> gsonProvider) {
    this.utilProvider = utilProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SelectLicenseListPresenter get() {
    // Providers are read on each call, so each presenter gets whatever the providers return at
    // that moment.
    return newInstance(utilProvider.get(), gsonProvider.get());
  }

  public static SelectLicenseListPresenter newInstance(CachConfigDataUtil util, Gson gson) {
    return new SelectLicenseListPresenter(util, gson);
  }

  public static SelectLicenseListPresenterFactory createFromProviders(Provider<CachConfigDataUtil> utilProvider, Provider<Gson> gsonProvider) {
    return new SelectLicenseListPresenterFactory(utilProvider, gsonProvider);
  }
}
