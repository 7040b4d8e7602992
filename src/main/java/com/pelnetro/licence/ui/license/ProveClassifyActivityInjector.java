/*
 * Dagger members injector for ProveClassifyActivity. It keeps a provider of
 * ProveClassifyPresenter, and for each activity it injects it passes that provider's presenter to
 * the shared ActivityMembersInjector helper.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveClassifyActivityInjector implements MembersInjector<ProveClassifyActivity> {
  private final Provider<ProveClassifyPresenter> presenterProvider;

  public ProveClassifyActivityInjector(Provider<ProveClassifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveClassifyActivity> create(Provider<ProveClassifyPresenter> presenterProvider) {
    return new ProveClassifyActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveClassifyActivity instance) {
    // The provider is asked again on every injection, so the provider decides whether activities
    // share a presenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
