/*
 * Dagger members injector for CunZhengMainActivity: injectMembers takes a CunZhengMainPresenter
 * from the provider and passes it, along with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CunZhengMainActivityMembersInjector
    implements MembersInjector<CunZhengMainActivity> {
  private final Provider<CunZhengMainPresenter> presenterProvider;

  public CunZhengMainActivityMembersInjector(
      Provider<CunZhengMainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CunZhengMainActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static factory that wraps the given provider; it gives the same result as the constructor.
   */
  public static MembersInjector<CunZhengMainActivity> create(
      Provider<CunZhengMainPresenter> presenterProvider) {
    return new CunZhengMainActivityMembersInjector(presenterProvider);
  }
}
