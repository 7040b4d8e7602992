/*
 * Injects a SelectLicenseListActivity for Dagger. On each injectMembers call it asks its provider
 * for a SelectLicenseListPresenter and hands that presenter to ActivityMembersInjector.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLicenseListActivityInjector implements MembersInjector<SelectLicenseListActivity> {
  private final Provider<SelectLicenseListPresenter> presenterProvider;

  public SelectLicenseListActivityInjector(Provider<SelectLicenseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectLicenseListActivity> create(Provider<SelectLicenseListPresenter> presenterProvider) {
    return new SelectLicenseListActivityInjector(presenterProvider);
  }

  /**
   * Forwards to injectActivity, so callers get the same effect from either method.
   */
  @Override
  public void injectMembers(SelectLicenseListActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SelectLicenseListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
