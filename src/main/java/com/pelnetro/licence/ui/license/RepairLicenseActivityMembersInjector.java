/*
 * Sets the presenter field of a RepairLicenseActivity. create stores a presenter provider, and
 * each injectMembers call takes a presenter from it and passes the activity and that presenter to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairLicenseActivityMembersInjector implements MembersInjector<RepairLicenseActivity> {
  private final Provider<RepairLicensePresenter> presenterProvider;

  public RepairLicenseActivityMembersInjector(Provider<RepairLicensePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepairLicenseActivity> create(Provider<RepairLicensePresenter> presenterProvider) {
    return new RepairLicenseActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepairLicenseActivity instance) {
    // The provider is consulted on every injection rather than once, so repeated injections may
    // receive different presenters.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
