/*
 * Dagger members injector for LincenseMianActivity: every injectMembers call obtains a
 * LincenseMianPresenter from the provider and hands it, together with the activity, to
 * ActivityMembersInjector.injectPresenter. The static create only stores the provider.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LincenseMianActivityMembersInjector implements MembersInjector<LincenseMianActivity> {
  private final Provider<LincenseMianPresenter> presenterProvider;

  public LincenseMianActivityMembersInjector(Provider<LincenseMianPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LincenseMianActivity instance) {  
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<LincenseMianActivity> create(Provider<LincenseMianPresenter> presenterProvider) {  
    return new LincenseMianActivityMembersInjector(presenterProvider);
  }
}
