/*
 * Dagger factory for KaoBaoClassifyPresenter. get builds a fresh presenter per call from the
 * current values of the LicenseApi and CachConfigDataUtil providers. create wraps the providers,
 * and newPresenter takes ready instances directly.
 */
package com.pelnetro.licence.ui.license.kabao;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class KaoBaoClassifyPresenter_Factory implements Factory<KaoBaoClassifyPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public KaoBaoClassifyPresenter_Factory(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public KaoBaoClassifyPresenter get() {
    // Both providers are queried again on every call.
    return new KaoBaoClassifyPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static KaoBaoClassifyPresenter_Factory create(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new KaoBaoClassifyPresenter_Factory(serviceProvider, cacheUtilProvider);
  }

  /** Proxies {@link KaoBaoClassifyPresenter#KaoBaoClassifyPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static KaoBaoClassifyPresenter newPresenter(
      LicenseApi api, CachConfigDataUtil configDataUtil) {
    // Unlike get, this skips the providers, so the caller supplies both dependencies.
    return new KaoBaoClassifyPresenter(api, configDataUtil);
  }
}
