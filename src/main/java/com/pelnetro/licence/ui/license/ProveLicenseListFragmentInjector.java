/*
 * Dagger members injector for ProveLicenseListFragment. It keeps a provider of
 * ProveLicenseListPresenter, and for each fragment it injects it passes that provider's presenter
 * to the shared FragmentMembersInjector helper.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveLicenseListFragmentInjector implements MembersInjector<ProveLicenseListFragment> {
  private final Provider<ProveLicenseListPresenter> presenterProvider;

  public ProveLicenseListFragmentInjector(Provider<ProveLicenseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveLicenseListFragment> create(Provider<ProveLicenseListPresenter> presenterProvider) {
    return new ProveLicenseListFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveLicenseListFragment instance) {
    // The provider is asked again on every injection, so the provider decides whether fragments
    // share a presenter.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
