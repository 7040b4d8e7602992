/*
 * Injects a WindowsQrCodeLoginActivity's presenter. Each injectMembers call asks the held provider
 * for a presenter and passes it, with the activity, to ActivityMembersInjector.injectPresenter.
 * The static create method builds the same injector as the public constructor.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowsQrCodeLoginActivityMembersInjector
    implements MembersInjector<WindowsQrCodeLoginActivity> {
  private final Provider<WindowsQrCodeLoginPresenter> presenterProvider;

  public WindowsQrCodeLoginActivityMembersInjector(
      Provider<WindowsQrCodeLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WindowsQrCodeLoginActivity> create(
      Provider<WindowsQrCodeLoginPresenter> presenterProvider) {
    return new WindowsQrCodeLoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowsQrCodeLoginActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(WindowsQrCodeLoginActivity instance) {
    // get() runs on every injection, and this injector keeps no presenter of its own.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
