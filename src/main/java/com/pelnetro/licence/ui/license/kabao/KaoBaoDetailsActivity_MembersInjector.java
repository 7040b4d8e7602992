/*
 * Injects a KaoBaoDetailsActivity by fetching a LicenseDetailsPresenter from the held provider and
 * handing it to ActivityMembersInjector.injectPresenter, which sets the activity's presenter.
 */
package com.pelnetro.licence.ui.license.kabao;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaoBaoDetailsActivity_MembersInjector implements MembersInjector<KaoBaoDetailsActivity> {
  private final Provider<LicenseDetailsPresenter> presenterProvider;

  public KaoBaoDetailsActivity_MembersInjector(Provider<LicenseDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KaoBaoDetailsActivity> create(Provider<LicenseDetailsPresenter> presenterProvider) {
    return new KaoBaoDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KaoBaoDetailsActivity instance) {
    // A new provider call is made for every injectMembers call, so whether activities share a
    // presenter depends on the provider's scope.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
