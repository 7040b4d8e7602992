/*
 * Dagger members injector for WindowAuthSuessActivity: injectMembers fetches a
 * WindowAuthSuessPresenter from the provider and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter, and create wraps a provider in a new injector. A
 * presenter is requested on every injection.
 */
package com.pelnetro.licence.ui.windowauth;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnetro.licence.base.ActivityMembersInjector;

public final class WindowAuthSuessActivity_MembersInjector implements MembersInjector<WindowAuthSuessActivity> {
  private final Provider<WindowAuthSuessPresenter> presenterProvider;

  public WindowAuthSuessActivity_MembersInjector(
      Provider<WindowAuthSuessPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WindowAuthSuessActivity instance) {
    injectActivity(instance);
  }

  public static MembersInjector<WindowAuthSuessActivity> create(
      Provider<WindowAuthSuessPresenter> presenterProvider) {
    return new WindowAuthSuessActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(WindowAuthSuessActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
