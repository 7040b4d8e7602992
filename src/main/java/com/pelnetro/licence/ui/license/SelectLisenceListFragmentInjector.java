/*
 * Injects a SelectLisenceListFragment under Dagger. The constructor or create stores a presenter
 * provider; injectMembers routes to injectFragment, which fetches one SelectLisenceListPresenter
 * and passes it to FragmentMembersInjector.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLisenceListFragmentInjector implements MembersInjector<SelectLisenceListFragment> {
  private final Provider<SelectLisenceListPresenter> presenterProvider;

  public SelectLisenceListFragmentInjector(Provider<SelectLisenceListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectLisenceListFragment> create(Provider<SelectLisenceListPresenter> presenterProvider) {
    return new SelectLisenceListFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectLisenceListFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(SelectLisenceListFragment instance) {
    // The presenter comes from a fresh get() call on every injection.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
