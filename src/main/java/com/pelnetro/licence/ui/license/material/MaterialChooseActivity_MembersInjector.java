/*
 * Injects the presenter into a MaterialChooseActivity: injectMembers asks the stored provider for
 * a MaterialChoosePresenter and passes it, together with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialChooseActivity_MembersInjector implements MembersInjector<MaterialChooseActivity> {
  private final Provider<MaterialChoosePresenter> presenterProvider;

  public MaterialChooseActivity_MembersInjector(Provider<MaterialChoosePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialChooseActivity> create(
      Provider<MaterialChoosePresenter> presenterProvider) {
    return new MaterialChooseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialChooseActivity instance) {
    // The provider is asked on every call, so injecting twice asks it twice; whether the same
    // presenter comes back depends on how it is bound.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
