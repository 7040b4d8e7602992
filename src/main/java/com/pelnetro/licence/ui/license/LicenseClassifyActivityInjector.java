/*
 * Injects a LicenseClassifyPresenter into a LicenseClassifyActivity. injectMembers simply calls
 * injectPresenter. That call takes one presenter from the provider per call and hands it, with the
 * activity, to ActivityMembersInjector.injectPresenter. create builds the injector from a
 * provider.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseClassifyActivityInjector implements MembersInjector<LicenseClassifyActivity> {
  private final Provider<LicenseClassifyPresenter> presenterProvider;

  public LicenseClassifyActivityInjector(Provider<LicenseClassifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LicenseClassifyActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<LicenseClassifyActivity> create(Provider<LicenseClassifyPresenter> presenterProvider) {    return new LicenseClassifyActivityInjector(presenterProvider);
  }
  public void injectPresenter(LicenseClassifyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
