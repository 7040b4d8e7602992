/*
 * Injects a DelegateLicenseListActivity by taking a presenter from the provider and passing it,
 * with the activity, to ActivityMembersInjector.injectPresenter. injectMembers() simply calls
 * inject(). Each call asks the provider again, so the provider decides whether the presenter is
 * new or shared.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelegateLicenseListActivity_MembersInjector implements MembersInjector<DelegateLicenseListActivity> {
  private final Provider<DelegateLicensePresenter> presenterProvider;

  public DelegateLicenseListActivity_MembersInjector(Provider<DelegateLicensePresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DelegateLicenseListActivity> create(Provider<DelegateLicensePresenter> presenterProvider) {  
      return new DelegateLicenseListActivity_MembersInjector(presenterProvider);
  }

  public void inject(DelegateLicenseListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  @Override
  public void injectMembers(DelegateLicenseListActivity instance) {  
    inject(instance);
  }
}
