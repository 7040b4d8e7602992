/*
 * Dagger members injector for MaterialWebActivity: each injectMembers call takes one
 * MaterialWebPresenter from the provider and hands it to ActivityMembersInjector.injectPresenter.
 * Whether that presenter is new or shared depends on the provider passed to create.
 */
package com.pelnetro.licence.ui.web;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialWebActivityMembersInjector implements MembersInjector<MaterialWebActivity> {
    private final Provider<MaterialWebPresenter> presenterProvider;

    public MaterialWebActivityMembersInjector(Provider<MaterialWebPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MaterialWebActivity> create(Provider<MaterialWebPresenter> presenterProvider) {
        return new MaterialWebActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MaterialWebActivity instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(MaterialWebActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
