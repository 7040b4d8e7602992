/*
 * Dagger factory for the gallery presenter. get() builds a new presenter from the current values
 * of both providers on every call, with no caching. create wraps the providers, and newInstance
 * calls the constructor directly with ready values.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialImageGalleryPresenter_Factory implements Factory<MaterialImageGalleryPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> dataUtilProvider;

  public MaterialImageGalleryPresenter_Factory(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> dataUtilProvider) {
      this.serviceProvider = serviceProvider;
      this.dataUtilProvider = dataUtilProvider;
  }

  public MaterialImageGalleryPresenter createInstance() {
    // The arguments follow the presenter constructor's order: service first, then the data util.
    return new MaterialImageGalleryPresenter(serviceProvider.get(), dataUtilProvider.get());
  }

  @Override
  public MaterialImageGalleryPresenter get() {
    return createInstance();
  }

  public static MaterialImageGalleryPresenter_Factory create(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> dataUtilProvider) {
    return new MaterialImageGalleryPresenter_Factory(serviceProvider, dataUtilProvider);
  }

  public static MaterialImageGalleryPresenter newInstance(
      LicenseApi service, CachConfigDataUtil dataUtil) {
    return new MaterialImageGalleryPresenter(service, dataUtil);
  }
}
