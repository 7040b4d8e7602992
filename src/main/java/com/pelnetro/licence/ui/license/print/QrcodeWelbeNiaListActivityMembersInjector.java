/*
 * Supplies QrcodeWelbeNiaListActivity with its presenter. The static create wraps a presenter
 * provider, and injectMembers routes through injectActivity, which passes the provided presenter
 * to ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrcodeWelbeNiaListActivityMembersInjector implements MembersInjector<QrcodeWelbeNiaListActivity> {
  /**
   * Asked for a presenter only during injection, once per injectActivity call, never when the
   * injector is built.
   */
  private final Provider<QrcodeWelbeNiaListPresenter> presenterProvider;

  public QrcodeWelbeNiaListActivityMembersInjector(Provider<QrcodeWelbeNiaListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QrcodeWelbeNiaListActivity> create(Provider<QrcodeWelbeNiaListPresenter> presenterProvider) {
    return new QrcodeWelbeNiaListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QrcodeWelbeNiaListActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(QrcodeWelbeNiaListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
