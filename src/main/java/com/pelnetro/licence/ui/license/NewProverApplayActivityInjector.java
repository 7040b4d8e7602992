/*
 * Dagger members injector for NewProverApplayActivity. It keeps a provider of
 * NewProverApplyPresenter, and for each activity it injects it passes that provider's presenter to
 * the shared ActivityMembersInjector helper.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewProverApplayActivityInjector implements MembersInjector<NewProverApplayActivity> {
  private final Provider<NewProverApplyPresenter> presenterProvider;

  public NewProverApplayActivityInjector(Provider<NewProverApplyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewProverApplayActivity> create(Provider<NewProverApplyPresenter> presenterProvider) {
    return new NewProverApplayActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewProverApplayActivity instance) {
    // The provider is asked again on every injection, so the provider alone decides whether
    // activities share a presenter.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
