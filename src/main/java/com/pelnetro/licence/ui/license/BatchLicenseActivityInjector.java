/*
 * Injects a BatchLicensePresenter into a BatchLicenseActivity. injectMembers only delegates to
 * injectPresenter, which asks the provider for one presenter per call and passes it, with the
 * activity, to ActivityMembersInjector.injectPresenter. create builds the injector from a
 * provider.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchLicenseActivityInjector implements MembersInjector<BatchLicenseActivity> {
  private final Provider<BatchLicensePresenter> presenterProvider;

  public BatchLicenseActivityInjector(Provider<BatchLicensePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BatchLicenseActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<BatchLicenseActivity> create(Provider<BatchLicensePresenter> presenterProvider) {    return new BatchLicenseActivityInjector(presenterProvider);
  }
  public void injectPresenter(BatchLicenseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
