/*
 * Dagger members injector for WindowPastDueActivity. injectMembers asks the provider for a
 * PastDuePresenter on each call and hands it, together with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowPastDueActivity_MembersInjector
    implements MembersInjector<WindowPastDueActivity> {
  private final Provider<PastDuePresenter> presenterProvider;

  public WindowPastDueActivity_MembersInjector(Provider<PastDuePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WindowPastDueActivity> create(
      Provider<PastDuePresenter> presenterProvider) {
    return new WindowPastDueActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowPastDueActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
