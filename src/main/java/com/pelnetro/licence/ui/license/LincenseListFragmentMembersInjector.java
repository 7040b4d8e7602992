/*
 * Dagger members injector for LincenseListFragment: each injectMembers call takes a fresh value
 * from the LicenseListPresenter provider and passes it, with the fragment, to
 * FragmentMembersInjector.injectPresenter. The static create only wraps the provider and fetches
 * nothing yet.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LincenseListFragmentMembersInjector implements MembersInjector<LincenseListFragment> {
  private final Provider<LicenseListPresenter> presenterProvider;

  public LincenseListFragmentMembersInjector(Provider<LicenseListPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LincenseListFragment instance) {  
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<LincenseListFragment> create(Provider<LicenseListPresenter> presenterProvider) {  
    return new LincenseListFragmentMembersInjector(presenterProvider);
  }
}
