/*
 * Injects a MaterialDetailPresenter into a MaterialDetailActivity: injectMembers takes one from
 * the stored provider and passes both to ActivityMembersInjector.injectPresenter. create is a
 * static shortcut for the constructor.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialDetailActivity_MembersInjector implements MembersInjector<MaterialDetailActivity> {
  private final Provider<MaterialDetailPresenter> presenterProvider;

  public MaterialDetailActivity_MembersInjector(Provider<MaterialDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialDetailActivity> create(
      Provider<MaterialDetailPresenter> presenterProvider) {
    return new MaterialDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialDetailActivity instance) {
    // The provider is asked once per injection, so which instance arrives depends on its binding.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
