/*
 * Provides a WindowSupplementActivity with its presenter under Dagger. injectMembers forwards to
 * injectActivity, which takes one presenter from the stored provider and passes it to
 * ActivityMembersInjector.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowSupplementActivityInjector implements MembersInjector<WindowSupplementActivity> {
  private final Provider<WindowSupplementPresenter> presenterProvider;

  public WindowSupplementActivityInjector(Provider<WindowSupplementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WindowSupplementActivity> create(Provider<WindowSupplementPresenter> presenterProvider) {
    return new WindowSupplementActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowSupplementActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(WindowSupplementActivity instance) {
    // Makes a new get() call per injection, so sharing of the presenter follows the provider's
    // scope.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
