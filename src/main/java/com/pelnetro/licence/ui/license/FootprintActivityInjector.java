/*
 * Injects a FootprintPresenter into a FootprintActivity. injectMembers delegates to
 * injectPresenter, which takes one presenter from the provider per call and passes it, with the
 * activity, to ActivityMembersInjector.injectPresenter. The static create builds an injector
 * around a provider.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FootprintActivityInjector implements MembersInjector<FootprintActivity> {
  private final Provider<FootprintPresenter> presenterProvider;

  public FootprintActivityInjector(Provider<FootprintPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FootprintActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<FootprintActivity> create(Provider<FootprintPresenter> presenterProvider) {    return new FootprintActivityInjector(presenterProvider);
  }
  public void injectPresenter(FootprintActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
