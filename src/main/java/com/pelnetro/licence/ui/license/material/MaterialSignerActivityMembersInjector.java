/*
 * Gives a MaterialSignerActivity its presenter for Dagger. The stored Provider is asked for a
 * MaterialSignerPresenter on each injectMembers call, through injectPresenter, and the result goes
 * with the activity to ActivityMembersInjector.injectPresenter. Whether repeated calls share one
 * presenter depends only on the Provider.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialSignerActivityMembersInjector implements MembersInjector<MaterialSignerActivity> {
  private final Provider<MaterialSignerPresenter> presenterProvider;

  public MaterialSignerActivityMembersInjector(Provider<MaterialSignerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialSignerActivity> create(Provider<MaterialSignerPresenter> presenterProvider) {
    return new MaterialSignerActivityMembersInjector(presenterProvider);
  }

  public void injectPresenter(MaterialSignerActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  @Override
  public void injectMembers(MaterialSignerActivity instance) {
    injectPresenter(instance);
  }
}
