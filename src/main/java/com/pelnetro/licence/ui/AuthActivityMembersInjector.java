/*
 * Dagger members injector for AuthActivity: each injectMembers call takes an AuthPresenter2 from
 * the provider and passes it, along with the activity, to ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivityMembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<AuthPresenter2> presenterProvider;

  public AuthActivityMembersInjector(Provider<AuthPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static factory that gives the same result as the constructor, for code that wants a
   * MembersInjector.
   */
  public static MembersInjector<AuthActivity> create(
      Provider<AuthPresenter2> presenterProvider) {
    return new AuthActivityMembersInjector(presenterProvider);
  }
}
