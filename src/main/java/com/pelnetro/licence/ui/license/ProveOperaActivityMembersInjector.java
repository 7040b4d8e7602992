/*
 * Sets the presenter field of a ProveOperaActivity. create stores a presenter provider, and each
 * injectMembers call takes one presenter from it and passes the activity and that presenter to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveOperaActivityMembersInjector implements MembersInjector<ProveOperaActivity> {
  private final Provider<ProveOperaPresenter> presenterProvider;

  public ProveOperaActivityMembersInjector(Provider<ProveOperaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveOperaActivity> create(Provider<ProveOperaPresenter> presenterProvider) {
    return new ProveOperaActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveOperaActivity instance) {
    // The provider is asked at injection time, not when the injector is built, so each injection
    // gets whatever the provider yields at that moment.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
