/*
 * Gives a MaterialTypeChooseActivity its presenter for Dagger. injectMembers delegates to
 * injectPresenter. That method fetches a MaterialTypeChoosePresenter from the stored Provider and
 * passes it, with the activity, to ActivityMembersInjector.injectPresenter. The Provider decides
 * whether each injection gets a new presenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialTypeChooseActivityMembersInjector implements MembersInjector<MaterialTypeChooseActivity> {
  private final Provider<MaterialTypeChoosePresenter> presenterProvider;

  public MaterialTypeChooseActivityMembersInjector(Provider<MaterialTypeChoosePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialTypeChooseActivity> create(Provider<MaterialTypeChoosePresenter> presenterProvider) {
    return new MaterialTypeChooseActivityMembersInjector(presenterProvider);
  }

  public void injectPresenter(MaterialTypeChooseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  @Override
  public void injectMembers(MaterialTypeChooseActivity instance) {
    injectPresenter(instance);
  }
}
