/*
 * Dagger members injector for CunZhengDatileActivity: injectMembers takes a
 * CunZhengDatilePresenter from the provider and passes it, along with the activity, to
 * ActivityMembersInjector.injectPresenter, the helper all three activity injectors here share.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CunZhengDatileActivityMembersInjector implements MembersInjector<CunZhengDatileActivity> {
  private final Provider<CunZhengDatilePresenter> presenterProvider;

  public CunZhengDatileActivityMembersInjector(Provider<CunZhengDatilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CunZhengDatileActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static factory that wraps the provider; it gives the same result as calling the constructor.
   */
  public static MembersInjector<CunZhengDatileActivity> create(
      Provider<CunZhengDatilePresenter> presenterProvider) {
    return new CunZhengDatileActivityMembersInjector(presenterProvider);
  }
}
