/*
 * Dagger members injector for ProveCompleteActivity. It keeps a provider of
 * ProveCompletePresenter, and for each activity it injects it passes that provider's presenter to
 * the shared ActivityMembersInjector helper.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveCompleteActivityInjector implements MembersInjector<ProveCompleteActivity> {
  private final Provider<ProveCompletePresenter> presenterProvider;

  public ProveCompleteActivityInjector(Provider<ProveCompletePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveCompleteActivity> create(Provider<ProveCompletePresenter> presenterProvider) {
    return new ProveCompleteActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveCompleteActivity instance) {
    // The provider is asked again on every injection, so the provider decides whether activities
    // share a presenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
