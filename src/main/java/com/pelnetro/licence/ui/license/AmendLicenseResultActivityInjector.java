/*
 * Injects an AmendLicensePresenter2 into an AmendLicenseResultActivity. injectMembers forwards to
 * injectPresenter, which takes one presenter from the provider per call and hands it, with the
 * activity, to ActivityMembersInjector.injectPresenter. The static create builds the injector from
 * a provider.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmendLicenseResultActivityInjector implements MembersInjector<AmendLicenseResultActivity> {
  private final Provider<AmendLicensePresenter2> presenterProvider;

  public AmendLicenseResultActivityInjector(Provider<AmendLicensePresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AmendLicenseResultActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<AmendLicenseResultActivity> create(Provider<AmendLicensePresenter2> presenterProvider) {    return new AmendLicenseResultActivityInjector(presenterProvider);
  }
  public void injectPresenter(AmendLicenseResultActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
