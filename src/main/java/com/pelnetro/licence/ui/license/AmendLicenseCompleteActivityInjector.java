/*
 * Hands an AmendLicenseCompleteActivity its presenter under Dagger. create or the constructor
 * stores a presenter provider; injectMembers forwards to injectActivity, which pulls one presenter
 * and passes it to ActivityMembersInjector.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmendLicenseCompleteActivityInjector implements MembersInjector<AmendLicenseCompleteActivity> {
  private final Provider<AmendLicenseCompletePresenter> presenterProvider;

  public AmendLicenseCompleteActivityInjector(Provider<AmendLicenseCompletePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AmendLicenseCompleteActivity> create(Provider<AmendLicenseCompletePresenter> presenterProvider) {
    return new AmendLicenseCompleteActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AmendLicenseCompleteActivity instance) {
    // Delegates so both entry points share one injection path and give the same result.
    injectActivity(instance);
  }

  public void injectActivity(AmendLicenseCompleteActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
