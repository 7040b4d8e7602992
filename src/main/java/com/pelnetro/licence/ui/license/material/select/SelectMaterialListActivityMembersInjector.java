/*
 * Supplies a SelectMaterialListActivity with its presenter. Each injectMembers call takes one
 * SelectMaterialListPresenter from the held provider and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter. The static create method is only a shorthand for the
 * constructor.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMaterialListActivityMembersInjector implements MembersInjector<SelectMaterialListActivity> {
    private final Provider<SelectMaterialListPresenter> presenterProvider;

    public SelectMaterialListActivityMembersInjector(Provider<SelectMaterialListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SelectMaterialListActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<SelectMaterialListActivity> create(Provider<SelectMaterialListPresenter> presenterProvider) {
        return new SelectMaterialListActivityMembersInjector(presenterProvider);
    }
}
