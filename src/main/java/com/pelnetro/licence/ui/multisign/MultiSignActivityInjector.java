/*
 * Gives a MultiSignActivity its presenter. injectMembers calls injectActivity, which takes a
 * presenter from the stored provider and passes it to ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.multisign;

import dagger.MembersInjector;

import com.pelnetro.licence.base.ActivityMembersInjector;

import javax.inject.Provider;

public final class MultiSignActivityInjector
        implements MembersInjector<MultiSignActivity> {
  private final Provider<MultiSignPresenter> presenterProvider;

  public MultiSignActivityInjector(Provider<MultiSignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MultiSignActivity> create(
          Provider<MultiSignPresenter> presenterProvider) {
    return new MultiSignActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MultiSignActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(MultiSignActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
