/*
 * Gives an AmendLicenseActivity its presenter under Dagger. The provider stored at construction is
 * asked for one presenter per injection, and ActivityMembersInjector puts that presenter into the
 * activity.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmendLicenseActivityInjector implements MembersInjector<AmendLicenseActivity> {
  private final Provider<AmendLicensePresenter> presenterProvider;

  public AmendLicenseActivityInjector(Provider<AmendLicensePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AmendLicenseActivity> create(Provider<AmendLicensePresenter> presenterProvider) {
    return new AmendLicenseActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AmendLicenseActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AmendLicenseActivity instance) {
    // Calls get() on every injection, so whether presenters are shared depends on the provider's
    // scope.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
