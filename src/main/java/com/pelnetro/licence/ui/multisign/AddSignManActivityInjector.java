/*
 * Gives an AddSignManActivity its presenter. injectMembers delegates to injectActivity, which
 * takes a presenter from the provider captured by create or the constructor and passes it to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.multisign;

import dagger.MembersInjector;

import com.pelnetro.licence.base.ActivityMembersInjector;

import javax.inject.Provider;

public final class AddSignManActivityInjector
        implements MembersInjector<AddSignManActivity> {
  private final Provider<AddSignManPresenter> presenterProvider;

  public AddSignManActivityInjector(Provider<AddSignManPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddSignManActivity> create(
      Provider<AddSignManPresenter> presenterProvider) {
    return new AddSignManActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddSignManActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AddSignManActivity instance) {
    // The provider is queried on every injection, not once at construction.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
