/*
 * Supplies a ZxingActivity with its ZxingPresenter. injectMembers routes through injectActivity,
 * which takes one presenter from the held provider and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZxingActivityMembersInjector implements MembersInjector<ZxingActivity> {
  private final Provider<ZxingPresenter> presenterProvider;

  public ZxingActivityMembersInjector(Provider<ZxingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZxingActivity> create(Provider<ZxingPresenter> presenterProvider) {
    return new ZxingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZxingActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ZxingActivity instance) {
    // Each injection makes a new get() call on the provider, and nothing is cached in this
    // injector.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
