/*
 * Supplies a ZxingNoDataActivity with its ZxingNoDataPresenter. It takes one presenter from the
 * held provider on each injectMembers call and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter. create is a static shortcut to the constructor.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZxingNoDataActivityMembersInjector implements MembersInjector<ZxingNoDataActivity> {
  private final Provider<ZxingNoDataPresenter> presenterProvider;

  public ZxingNoDataActivityMembersInjector(Provider<ZxingNoDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZxingNoDataActivity> create(Provider<ZxingNoDataPresenter> presenterProvider) {
    return new ZxingNoDataActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZxingNoDataActivity instance) {
    // Delegates, so calling injectActivity directly has the same effect.
    injectActivity(instance);
  }

  public void injectActivity(ZxingNoDataActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
