/*
 * Injects a DeathCertificateApplyActivity by taking a presenter from the provider and passing it,
 * with the activity, to ActivityMembersInjector.injectPresenter. injectMembers() simply calls
 * inject(). Each call asks the provider again, so the provider decides whether the presenter is
 * new or shared.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeathCertificateApplyActivity_MembersInjector implements MembersInjector<DeathCertificateApplyActivity> {
  private final Provider<DeathCertificateApplyPresenter> presenterProvider;

  public DeathCertificateApplyActivity_MembersInjector(Provider<DeathCertificateApplyPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeathCertificateApplyActivity> create(Provider<DeathCertificateApplyPresenter> presenterProvider) {  
      return new DeathCertificateApplyActivity_MembersInjector(presenterProvider);
  }

  public void inject(DeathCertificateApplyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  @Override
  public void injectMembers(DeathCertificateApplyActivity instance) {  
    inject(instance);
  }
}
