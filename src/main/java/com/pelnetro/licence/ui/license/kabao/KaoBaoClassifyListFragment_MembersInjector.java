/*
 * Dagger member injector for KaoBaoClassifyListFragment. Each injectMembers call takes a presenter
 * from the provider and passes it, with the fragment, to FragmentMembersInjector.injectPresenter.
 * The static create method builds the injector around a given provider.
 */
package com.pelnetro.licence.ui.license.kabao;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnetro.licence.base.FragmentMembersInjector;

public final class KaoBaoClassifyListFragment_MembersInjector implements MembersInjector<KaoBaoClassifyListFragment> {
  private final Provider<KaoBaoClassifyListPresenter> presenterProvider;

  public KaoBaoClassifyListFragment_MembersInjector(
      Provider<KaoBaoClassifyListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(KaoBaoClassifyListFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<KaoBaoClassifyListFragment> create(Provider<KaoBaoClassifyListPresenter> presenterProvider) {
    return new KaoBaoClassifyListFragment_MembersInjector(presenterProvider);
  }
}
