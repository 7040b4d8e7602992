/*
 * Gives a CountersignScheduleActivity its presenter: create or the constructor stores a presenter
 * provider, and injectMembers forwards to injectActivity, which hands provider.get() to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.multisign;

import dagger.MembersInjector;

import com.pelnetro.licence.base.ActivityMembersInjector;

import javax.inject.Provider;

public final class CountersignScheduleActivityInjector
        implements MembersInjector<CountersignScheduleActivity> {
  private final Provider<CountersignSchedulePresenter> presenterProvider;

  public CountersignScheduleActivityInjector(Provider<CountersignSchedulePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountersignScheduleActivity> create(
      Provider<CountersignSchedulePresenter> presenterProvider) {
    return new CountersignScheduleActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountersignScheduleActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(CountersignScheduleActivity instance) {
    // The provider is consulted on each injection, so repeated injections follow its scoping.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
