/*
 * Dagger members injector for CunZhengListFragment: injectMembers takes a CunZhengListPresenter
 * from the provider and passes it, along with the fragment, to
 * FragmentMembersInjector.injectPresenter, the fragment counterpart of the activity helper.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CunZhengListFragmentMembersInjector
    implements MembersInjector<CunZhengListFragment> {
  private final Provider<CunZhengListPresenter> presenterProvider;

  public CunZhengListFragmentMembersInjector(
      Provider<CunZhengListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CunZhengListFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static factory that gives the same result as the constructor, for code that wants a
   * MembersInjector.
   */
  public static MembersInjector<CunZhengListFragment> create(
      Provider<CunZhengListPresenter> presenterProvider) {
    return new CunZhengListFragmentMembersInjector(presenterProvider);
  }
}
