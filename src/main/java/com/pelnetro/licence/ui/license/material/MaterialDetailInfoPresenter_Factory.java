/*
 * Creates MaterialDetailInfoPresenter instances: get asks the provider for a LicenseApi and calls
 * the constructor. create wraps a provider in a new factory, and newInstance builds a presenter
 * from a LicenseApi given directly.
 */
package com.pelnetro.licence.ui.license.material;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialDetailInfoPresenter_Factory implements Factory<MaterialDetailInfoPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  public MaterialDetailInfoPresenter_Factory(Provider<LicenseApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MaterialDetailInfoPresenter get() {
      // Each get asks the provider again and builds a new presenter.
      MaterialDetailInfoPresenter instance =
        new MaterialDetailInfoPresenter(repositoryProvider.get());
    return instance;
  }

  public static MaterialDetailInfoPresenter_Factory create(
      Provider<LicenseApi> repositoryProvider) {
    return new MaterialDetailInfoPresenter_Factory(repositoryProvider);
  }

    public static MaterialDetailInfoPresenter newInstance(LicenseApi repository) {
        return new MaterialDetailInfoPresenter(repository);
    }
}
