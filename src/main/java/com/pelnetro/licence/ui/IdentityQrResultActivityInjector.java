/*
 * Sets the presenter on an IdentityQrResuitActivity during member injection. The constructor or
 * create stores the presenter provider, and injectMembers forwards to injectActivity.
 * injectActivity takes a presenter from the provider and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityQrResultActivityInjector
    implements MembersInjector<IdentityQrResuitActivity> {
  private final Provider<IdentityQrResultPresenter> presenterProvider;

  public IdentityQrResultActivityInjector(
      Provider<IdentityQrResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IdentityQrResuitActivity> create(
      Provider<IdentityQrResultPresenter> presenterProvider) {
    return new IdentityQrResultActivityInjector(
        presenterProvider);
  }

  @Override
  public void injectMembers(IdentityQrResuitActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(IdentityQrResuitActivity instance) {
    // A presenter is requested on each injection, so the provider's scope decides whether
    // instances are shared.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
