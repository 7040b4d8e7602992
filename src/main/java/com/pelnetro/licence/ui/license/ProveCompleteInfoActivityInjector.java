/*
 * Dagger members injector for ProveCompleteInfoActivity. It keeps a provider of
 * ProveCompleteInfoPresenter, and for each activity it injects it hands that provider's presenter
 * to the shared ActivityMembersInjector helper.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveCompleteInfoActivityInjector implements MembersInjector<ProveCompleteInfoActivity> {
  private final Provider<ProveCompleteInfoPresenter> presenterProvider;

  public ProveCompleteInfoActivityInjector(Provider<ProveCompleteInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveCompleteInfoActivity> create(Provider<ProveCompleteInfoPresenter> presenterProvider) {
    return new ProveCompleteInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveCompleteInfoActivity instance) {
    // The provider is asked again on every injection, so the provider alone decides whether
    // activities share a presenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
