/*
 * Dagger members injector for WindowAuthActivity: injectMembers fetches a WindowAuthPresenter from
 * the provider and passes it, with the activity, to ActivityMembersInjector.injectPresenter, and
 * create wraps a provider in a new injector. A presenter is requested from the provider on every
 * injection.
 */
package com.pelnetro.licence.ui.windowauth;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnetro.licence.base.ActivityMembersInjector;

public final class WindowAuthActivity_MembersInjector implements MembersInjector<WindowAuthActivity> {
  private final Provider<WindowAuthPresenter> presenterProvider;

  public WindowAuthActivity_MembersInjector(Provider<WindowAuthPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WindowAuthActivity instance) {
    injectActivity(instance);
  }

  public static MembersInjector<WindowAuthActivity> create(
      Provider<WindowAuthPresenter> presenterProvider) {
    return new WindowAuthActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(WindowAuthActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
