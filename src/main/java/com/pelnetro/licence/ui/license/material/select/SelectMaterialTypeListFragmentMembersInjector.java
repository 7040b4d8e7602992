/*
 * Hands a SelectMaterialTypeListFragment its presenter. injectMembers takes one
 * SelectMaterialTypeListPresenter from the provider on each call and gives it to
 * FragmentMembersInjector.injectPresenter together with the fragment. create is a static shorthand
 * for the constructor, so callers only need the provider.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.base.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMaterialTypeListFragmentMembersInjector implements MembersInjector<SelectMaterialTypeListFragment> {
    private final Provider<SelectMaterialTypeListPresenter> presenterProvider;

    public SelectMaterialTypeListFragmentMembersInjector(Provider<SelectMaterialTypeListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SelectMaterialTypeListFragment instance) {
        FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<SelectMaterialTypeListFragment> create(Provider<SelectMaterialTypeListPresenter> presenterProvider) {
        return new SelectMaterialTypeListFragmentMembersInjector(presenterProvider);
    }
}
