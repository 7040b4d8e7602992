/*
 * Injects a HomeTrackPresenter into a HomeTrackActivity. injectMembers calls injectPresenter,
 * which takes one presenter from the provider per call and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter. The static create builds the injector from a provider.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTrackActivityInjector implements MembersInjector<HomeTrackActivity> {
  private final Provider<HomeTrackPresenter> presenterProvider;

  public HomeTrackActivityInjector(Provider<HomeTrackPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HomeTrackActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<HomeTrackActivity> create(Provider<HomeTrackPresenter> presenterProvider) {    return new HomeTrackActivityInjector(presenterProvider);
  }
  public void injectPresenter(HomeTrackActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
