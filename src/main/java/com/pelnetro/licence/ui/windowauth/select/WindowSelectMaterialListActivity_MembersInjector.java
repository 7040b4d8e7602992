/*
 * Dagger members injector for WindowSelectMaterialListActivity. Each injectMembers call asks the
 * provider for a MaterialListPresenter and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.windowauth.select;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowSelectMaterialListActivity_MembersInjector
    implements MembersInjector<WindowSelectMaterialListActivity> {
  private final Provider<MaterialListPresenter> presenterProvider;

  public WindowSelectMaterialListActivity_MembersInjector(
      Provider<MaterialListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WindowSelectMaterialListActivity> create(
      Provider<MaterialListPresenter> presenterProvider) {
    return new WindowSelectMaterialListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowSelectMaterialListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
