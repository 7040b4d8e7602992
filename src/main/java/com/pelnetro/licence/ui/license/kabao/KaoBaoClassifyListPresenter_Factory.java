/*
 * Dagger factory for KaoBaoClassifyListPresenter. get builds a new presenter on every call from
 * whatever the two providers return at that moment. create wraps the providers in a factory, and
 * newPresenter builds a presenter straight from ready instances without any provider.
 */
package com.pelnetro.licence.ui.license.kabao;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class KaoBaoClassifyListPresenter_Factory implements Factory<KaoBaoClassifyListPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public KaoBaoClassifyListPresenter_Factory(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public KaoBaoClassifyListPresenter get() {
    // Arguments follow the constructor's order: LicenseApi first, then CachConfigDataUtil.
    return new KaoBaoClassifyListPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static KaoBaoClassifyListPresenter_Factory create(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new KaoBaoClassifyListPresenter_Factory(serviceProvider, cacheUtilProvider);
  }

  /** Proxies {@link KaoBaoClassifyListPresenter#KaoBaoClassifyListPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static KaoBaoClassifyListPresenter newPresenter(
      LicenseApi api, CachConfigDataUtil configDataUtil) {
    return new KaoBaoClassifyListPresenter(api, configDataUtil);
  }
}
