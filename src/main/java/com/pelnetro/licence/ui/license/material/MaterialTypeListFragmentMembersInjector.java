/*
 * Gives a MaterialTypeListFragment its presenter for Dagger. Unlike the activity injectors, it
 * goes through FragmentMembersInjector.injectPresenter, passing the fragment and one
 * MaterialTypeListPresenter taken from the stored Provider on each injectMembers call. Presenter
 * reuse depends on the Provider.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialTypeListFragmentMembersInjector implements MembersInjector<MaterialTypeListFragment> {
  private final Provider<MaterialTypeListPresenter> presenterProvider;

  public MaterialTypeListFragmentMembersInjector(Provider<MaterialTypeListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialTypeListFragment> create(Provider<MaterialTypeListPresenter> presenterProvider) {
    return new MaterialTypeListFragmentMembersInjector(presenterProvider);
  }

  public void injectPresenter(MaterialTypeListFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  @Override
  public void injectMembers(MaterialTypeListFragment instance) {
    injectPresenter(instance);
  }
}
