/*
 * Supplies WelbeNiaMainActivity with its presenter: the static create wraps a provider, and
 * injectMembers delegates to injectActivity, which hands the provided presenter and the activity
 * to ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelbeNiaMainActivityMembersInjector implements MembersInjector<WelbeNiaMainActivity> {
  private final Provider<WelbeNiaMainPresenter> presenterProvider;

  public WelbeNiaMainActivityMembersInjector(Provider<WelbeNiaMainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelbeNiaMainActivity> create(Provider<WelbeNiaMainPresenter> presenterProvider) {
    return new WelbeNiaMainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelbeNiaMainActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(WelbeNiaMainActivity instance) {
    // A presenter is requested from the provider on each call rather than cached in this injector.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
