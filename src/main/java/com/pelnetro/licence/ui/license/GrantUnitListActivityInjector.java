/*
 * Injects a GrantUnitListPresenter into a GrantUnitListActivity. injectMembers forwards to
 * injectPresenter, which asks the provider for one presenter per call and hands it, with the
 * activity, to ActivityMembersInjector.injectPresenter. create wraps a provider in a new injector.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrantUnitListActivityInjector implements MembersInjector<GrantUnitListActivity> {
  private final Provider<GrantUnitListPresenter> presenterProvider;

  public GrantUnitListActivityInjector(Provider<GrantUnitListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GrantUnitListActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<GrantUnitListActivity> create(Provider<GrantUnitListPresenter> presenterProvider) {    return new GrantUnitListActivityInjector(presenterProvider);
  }
  public void injectPresenter(GrantUnitListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
