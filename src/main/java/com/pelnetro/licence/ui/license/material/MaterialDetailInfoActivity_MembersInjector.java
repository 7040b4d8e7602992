/*
 * Injects a MaterialDetailInfoPresenter into a MaterialDetailInfoActivity: injectMembers takes one
 * from the stored provider and passes both to ActivityMembersInjector.injectPresenter. create is a
 * static shortcut for the constructor.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialDetailInfoActivity_MembersInjector implements MembersInjector<MaterialDetailInfoActivity> {
  private final Provider<MaterialDetailInfoPresenter> presenterProvider;

  public MaterialDetailInfoActivity_MembersInjector(Provider<MaterialDetailInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialDetailInfoActivity> create(
      Provider<MaterialDetailInfoPresenter> presenterProvider) {
    return new MaterialDetailInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialDetailInfoActivity instance) {
    // The provider is asked once per injection, so which instance arrives depends on how it is
    // bound.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
