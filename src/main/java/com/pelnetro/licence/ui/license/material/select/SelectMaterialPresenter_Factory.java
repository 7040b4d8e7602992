/*
 * Builds SelectMaterialPresenter instances for Dagger. get pulls a config from the held provider
 * and calls newInstance, which constructs the presenter directly.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMaterialPresenter_Factory implements Factory<SelectMaterialPresenter> {
  private final Provider<CachConfigDataUtil> configProvider;

  public SelectMaterialPresenter_Factory(Provider<CachConfigDataUtil> configProvider) {
    this.configProvider = configProvider;
  }

  public static SelectMaterialPresenter newInstance(
      CachConfigDataUtil config) {
    return new SelectMaterialPresenter(config);
  }

  public static SelectMaterialPresenter_Factory create(
      Provider<CachConfigDataUtil> configProvider) {
    return new SelectMaterialPresenter_Factory(configProvider);
  }

  @Override
  public SelectMaterialPresenter get() {
    // Every get builds a fresh presenter, while sharing of the config depends on its provider.
    return newInstance(configProvider.get());
  }
}
