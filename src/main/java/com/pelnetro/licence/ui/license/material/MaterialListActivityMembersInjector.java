/*
 * Gives a MaterialListActivity its presenter for Dagger. The constructor keeps a Provider, and
 * each injectMembers call asks it for a MaterialListPresenter and passes that, with the activity,
 * to ActivityMembersInjector.injectPresenter. The Provider alone decides whether each call gets a
 * fresh presenter or a shared one.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialListActivityMembersInjector implements MembersInjector<MaterialListActivity> {
  private final Provider<MaterialListPresenter> presenterProvider;

  public MaterialListActivityMembersInjector(Provider<MaterialListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialListActivity> create(Provider<MaterialListPresenter> presenterProvider) {
    return new MaterialListActivityMembersInjector(presenterProvider);
  }

  public void injectPresenter(MaterialListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  @Override
  public void injectMembers(MaterialListActivity instance) {
    injectPresenter(instance);
  }
}
