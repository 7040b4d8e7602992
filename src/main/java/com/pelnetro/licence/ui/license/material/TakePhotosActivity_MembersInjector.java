/*
 * Injects a TakePhotosPresenter into a TakePhotosActivity: injectMembers takes one from the stored
 * provider and passes both to ActivityMembersInjector.injectPresenter. create is a static shortcut
 * for the constructor.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhotosActivity_MembersInjector implements MembersInjector<TakePhotosActivity> {
  private final Provider<TakePhotosPresenter> presenterProvider;

  public TakePhotosActivity_MembersInjector(Provider<TakePhotosPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TakePhotosActivity> create(
      Provider<TakePhotosPresenter> presenterProvider) {
    return new TakePhotosActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TakePhotosActivity instance) {
    // The provider is asked once per injection, so which instance arrives depends on its binding.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
