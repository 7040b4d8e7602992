/*
 * Supplies a SelectMaterialActivity with its presenter for Dagger. injectMembers delegates to
 * injectActivity, which takes a presenter from the held provider and passes it, with the activity,
 * to ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMaterialActivity_MembersInjector implements MembersInjector<SelectMaterialActivity> {
  private final Provider<SelectMaterialPresenter> presenterProvider;

  public SelectMaterialActivity_MembersInjector(
      Provider<SelectMaterialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectMaterialActivity> create(
      Provider<SelectMaterialPresenter> presenterProvider) {
    return new SelectMaterialActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectMaterialActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SelectMaterialActivity instance) {
    // Each injection asks the provider again, so any sharing of presenters comes from the
    // provider's scope.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
