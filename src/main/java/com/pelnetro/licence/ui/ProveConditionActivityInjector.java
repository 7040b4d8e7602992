/*
 * Sets the presenter on a ProveConditionActivity during member injection. The constructor or
 * create stores the provider, and injectMembers forwards to injectActivity. injectActivity fetches
 * a presenter from the provider and hands it, with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveConditionActivityInjector
        implements MembersInjector<ProveConditionActivity> {
    private final Provider<ProveConditionPresenter> presenterProvider;

    public ProveConditionActivityInjector(
            Provider<ProveConditionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProveConditionActivity> create(
            Provider<ProveConditionPresenter> presenterProvider) {
        return new ProveConditionActivityInjector(
                presenterProvider);
    }

    @Override
    public void injectMembers(ProveConditionActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(ProveConditionActivity instance) {
        // The provider is called on each injection, so the provider's scope decides whether
        // presenters are shared.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
