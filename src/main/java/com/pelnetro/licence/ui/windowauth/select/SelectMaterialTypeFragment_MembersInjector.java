/*
 * Dagger members injector for WindowSelectMaterialTypeListFragment. create wraps a presenter
 * provider. injectMembers asks that provider for a presenter on each call and hands it to
 * FragmentMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.windowauth.select;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMaterialTypeFragment_MembersInjector implements
        MembersInjector<WindowSelectMaterialTypeListFragment> 
{
  private final Provider<SelectMaterialTypePresenter> presenterProvider;
  public SelectMaterialTypeFragment_MembersInjector(Provider<SelectMaterialTypePresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WindowSelectMaterialTypeListFragment> create(Provider<SelectMaterialTypePresenter> presenterProvider) {  
    return new SelectMaterialTypeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowSelectMaterialTypeListFragment instance) {  
    // The provider is queried per injection, so whether fragments share a presenter depends on how
    // the provider was bound.
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
