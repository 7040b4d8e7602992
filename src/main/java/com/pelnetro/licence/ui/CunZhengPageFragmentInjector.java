/*
 * Sets the presenter on a CunZhengPageFragment during member injection. The constructor or create
 * stores the presenter provider, and injectMembers forwards to injectFragment. injectFragment asks
 * the provider for a presenter and passes it, with the fragment, to
 * FragmentMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CunZhengPageFragmentInjector implements MembersInjector<CunZhengPageFragment> {
  private final Provider<CunZhengPagePresenter> presenterProvider;

  public CunZhengPageFragmentInjector(Provider<CunZhengPagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CunZhengPageFragment> create(
      Provider<CunZhengPagePresenter> presenterProvider) {
    return new CunZhengPageFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CunZhengPageFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(CunZhengPageFragment instance) {
    // The provider is called on every injection, so whether fragments share a presenter depends on
    // the provider's scope.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
