/*
 * Dagger members injector for MagnifyLicenseImgActivity: each injectMembers call fetches a
 * MagnifyLicenseImgPresenter from the provider and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter. The static create only keeps the provider.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagnifyLicenseImgActivityMembersInjector implements MembersInjector<MagnifyLicenseImgActivity> {
  private final Provider<MagnifyLicenseImgPresenter> presenterProvider;

  public MagnifyLicenseImgActivityMembersInjector(Provider<MagnifyLicenseImgPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MagnifyLicenseImgActivity instance) {  
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<MagnifyLicenseImgActivity> create(Provider<MagnifyLicenseImgPresenter> presenterProvider) {  
    return new MagnifyLicenseImgActivityMembersInjector(presenterProvider);
  }
}
