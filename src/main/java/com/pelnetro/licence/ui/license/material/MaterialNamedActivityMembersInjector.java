/*
 * Gives a MaterialNamedActivity its presenter for Dagger. Each injectMembers call runs
 * injectPresenter, which takes one MaterialNamedPresenter from the stored Provider and hands it,
 * with the activity, to ActivityMembersInjector.injectPresenter. The instance policy, fresh or
 * shared, belongs to the Provider and not to this class.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialNamedActivityMembersInjector implements MembersInjector<MaterialNamedActivity> {
  private final Provider<MaterialNamedPresenter> presenterProvider;

  public MaterialNamedActivityMembersInjector(Provider<MaterialNamedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialNamedActivity> create(Provider<MaterialNamedPresenter> presenterProvider) {
    return new MaterialNamedActivityMembersInjector(presenterProvider);
  }

  public void injectPresenter(MaterialNamedActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  @Override
  public void injectMembers(MaterialNamedActivity instance) {
    injectPresenter(instance);
  }
}
