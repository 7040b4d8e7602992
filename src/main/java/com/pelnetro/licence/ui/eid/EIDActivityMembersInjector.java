/*
 * Gives an EIDActivity its EIDPresenter. injectMembers delegates to injectActivity, which takes
 * one presenter from the provider passed at construction and sets it through
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.eid;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public  final class EIDActivityMembersInjector implements MembersInjector<EIDActivity>{
    private final Provider<EIDPresenter> presenterProvider;
    public EIDActivityMembersInjector(Provider<EIDPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<EIDActivity> create(Provider<EIDPresenter> presenterProvider){
        return new EIDActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EIDActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(EIDActivity instance) {
        // EIDActivity.initEvents dereferences presenter, so this must happen before initEvents
        // runs.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
