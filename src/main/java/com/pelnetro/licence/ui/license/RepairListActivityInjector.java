/*
 * Gives a RepairListActivity its presenter through Dagger's MembersInjector. The stored provider
 * yields one presenter per injectMembers call, and ActivityMembersInjector assigns it to the
 * activity.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairListActivityInjector implements MembersInjector<RepairListActivity> {
  private final Provider<RepairListPresenter> presenterProvider;

  public RepairListActivityInjector(Provider<RepairListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static MembersInjector<RepairListActivity> create(Provider<RepairListPresenter> presenterProvider) {
    return new RepairListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepairListActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(RepairListActivity instance) {
    // Takes one presenter from the provider per injection.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
