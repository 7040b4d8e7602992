/*
 * Dagger members injector for OtherLicenseDetailActivity. It keeps a provider of
 * OtherLicenseDetailPresenter, and for each activity it injects it hands that provider's presenter
 * to the shared ActivityMembersInjector helper.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherLicenseDetailActivityInjector implements MembersInjector<OtherLicenseDetailActivity> {
  private final Provider<OtherLicenseDetailPresenter> presenterProvider;

  public OtherLicenseDetailActivityInjector(Provider<OtherLicenseDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OtherLicenseDetailActivity> create(Provider<OtherLicenseDetailPresenter> presenterProvider) {
    return new OtherLicenseDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OtherLicenseDetailActivity instance) {
    // The provider is asked again on every injection, so the provider alone decides whether
    // activities share one presenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
