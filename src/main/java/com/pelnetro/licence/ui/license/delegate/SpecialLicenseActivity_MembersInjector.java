package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a SpecialLicenseActivity by taking a presenter from the provider and passing it, with
 * the activity, to ActivityMembersInjector.injectPresenter. injectMembers() simply calls inject().
 * Each call asks the provider again, so the provider decides whether the presenter is new or
 * shared.
 */
public final class SpecialLicenseActivity_MembersInjector implements MembersInjector<SpecialLicenseActivity> {
  private final Provider<SpecialLicensePresenter> presenterProvider;

  public SpecialLicenseActivity_MembersInjector(Provider<SpecialLicensePresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpecialLicenseActivity> create(Provider<SpecialLicensePresenter> presenterProvider) {  
      return new SpecialLicenseActivity_MembersInjector(presenterProvider);
  }

  public void inject(SpecialLicenseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  @Override
  public void injectMembers(SpecialLicenseActivity instance) {  
    inject(instance);
  }
}
