/*
 * Sets the presenter field of a RepairLicenseInquireActivity. create stores a presenter provider,
 * and each injectMembers call takes one presenter from it and passes the activity with that
 * presenter to ActivityMembersInjector.injectPresenter for assignment.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairLicenseInquireActivityMembersInjector implements MembersInjector<RepairLicenseInquireActivity> {
  private final Provider<RepairLicenseInquirePresenter> presenterProvider;

  public RepairLicenseInquireActivityMembersInjector(Provider<RepairLicenseInquirePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepairLicenseInquireActivity> create(Provider<RepairLicenseInquirePresenter> presenterProvider) {
    return new RepairLicenseInquireActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepairLicenseInquireActivity instance) {
    // The provider is read at injection time, so the activity gets whatever presenter the provider
    // yields at that moment.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
