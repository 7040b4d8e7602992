/*
 * Dagger members injector for ProveApplyListActivity. It keeps a provider of
 * ProveApplyListPresenter, and for each activity it injects it passes that provider's presenter to
 * the shared ActivityMembersInjector helper.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveApplyListActivityInjector implements MembersInjector<ProveApplyListActivity> {
  private final Provider<ProveApplyListPresenter> presenterProvider;

  public ProveApplyListActivityInjector(Provider<ProveApplyListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveApplyListActivity> create(Provider<ProveApplyListPresenter> presenterProvider) {
    return new ProveApplyListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveApplyListActivity instance) {
    // The provider is asked again on every injection, so the provider alone decides whether
    // activities share a presenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
