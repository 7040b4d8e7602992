/*
 * Supplies AuthoMsgDeatilsActivity with its presenter: injectMembers calls injectActivity, which
 * asks the provider for an AuthoMsgDeatilsPresenter and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.msg;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthoMsgDeatilsActivityMembersInjector implements MembersInjector<AuthoMsgDeatilsActivity> {
  /**
   * Not called until injection runs, so building the injector creates no presenter.
   */
  private final Provider<AuthoMsgDeatilsPresenter> presenterProvider;

  public AuthoMsgDeatilsActivityMembersInjector(Provider<AuthoMsgDeatilsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthoMsgDeatilsActivity> create(Provider<AuthoMsgDeatilsPresenter> presenterProvider) {
    return new AuthoMsgDeatilsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthoMsgDeatilsActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AuthoMsgDeatilsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
