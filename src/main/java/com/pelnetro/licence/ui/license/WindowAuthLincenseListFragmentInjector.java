/*
 * Lets Dagger inject a WindowAuthLincenseListFragment. On each injectMembers call, which forwards
 * to injectFragment, the stored provider is asked for a WindowAuthLicenseListPresenter, and
 * FragmentMembersInjector places that presenter into the fragment.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowAuthLincenseListFragmentInjector implements MembersInjector<WindowAuthLincenseListFragment> {
  private final Provider<WindowAuthLicenseListPresenter> presenterProvider;

  public WindowAuthLincenseListFragmentInjector(Provider<WindowAuthLicenseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static shortcut equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<WindowAuthLincenseListFragment> create(Provider<WindowAuthLicenseListPresenter> presenterProvider) {
    return new WindowAuthLincenseListFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowAuthLincenseListFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(WindowAuthLincenseListFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
