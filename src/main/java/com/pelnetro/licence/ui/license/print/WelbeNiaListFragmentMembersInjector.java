/*
 * Supplies WelbeNiaListFragment with its presenter: injectMembers routes through injectFragment,
 * which takes a presenter from the provider and passes it, with the fragment, to
 * FragmentMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelbeNiaListFragmentMembersInjector implements MembersInjector<WelbeNiaListFragment> {
  /**
   * Queried only during injection, once per injectFragment call, not when the injector is
   * constructed.
   */
  private final Provider<WelbeNiaListPresenter> presenterProvider;

  public WelbeNiaListFragmentMembersInjector(Provider<WelbeNiaListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelbeNiaListFragment> create(Provider<WelbeNiaListPresenter> presenterProvider) {
    return new WelbeNiaListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelbeNiaListFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(WelbeNiaListFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
