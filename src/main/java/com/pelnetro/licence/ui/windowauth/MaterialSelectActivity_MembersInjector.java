/*
 * Dagger members injector for MaterialSelectActivity: injectMembers takes a presenter from the
 * provider and hands it, with the activity, to ActivityMembersInjector.injectPresenter. create is
 * the static entry point that wraps a provider in a new injector.
 */
package com.pelnetro.licence.ui.windowauth;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnetro.licence.base.ActivityMembersInjector;

public final class MaterialSelectActivity_MembersInjector implements MembersInjector<MaterialSelectActivity> {
  private final Provider<MaterialSelectPresenter> presenterProvider;

  public MaterialSelectActivity_MembersInjector(
      Provider<MaterialSelectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MaterialSelectActivity instance) {
    injectActivity(instance);
  }

  public static MembersInjector<MaterialSelectActivity> create(
      Provider<MaterialSelectPresenter> presenterProvider) {
    return new MaterialSelectActivity_MembersInjector(presenterProvider);
  }

  public void injectActivity(MaterialSelectActivity instance) {
    // presenterProvider.get() runs once per injection, so whether each activity gets a new
    // presenter depends on the provider.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
