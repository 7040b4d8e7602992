/*
 * Dagger injects a MaterialDetailPresenter into a PutianMaterialDetailActivity through this class.
 * create wraps a presenter provider in a new injector. injectMembers passes the activity, with a
 * presenter taken from that provider, to ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialDetailMembersInjector implements MembersInjector<PutianMaterialDetailActivity> {

    private final Provider<MaterialDetailPresenter> presenterProvider;

    public MaterialDetailMembersInjector(
            Provider<MaterialDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PutianMaterialDetailActivity> create(
            Provider<MaterialDetailPresenter> presenterProvider) {

        return new MaterialDetailMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PutianMaterialDetailActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(PutianMaterialDetailActivity instance) {
        // The provider is asked again on every injection, so any sharing of presenters is decided
        // by the provider.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
