/*
 * Dagger injects an AgentMaterialPresenter into a MyAgentActivity through this class. create wraps
 * a presenter provider in a new injector. Each injectMembers call asks that provider for a
 * presenter and hands it, with the activity, to ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentActivityMembersInjector
        implements MembersInjector<MyAgentActivity> {
    private final Provider<AgentMaterialPresenter> presenterProvider;

    public AgentActivityMembersInjector(
            Provider<AgentMaterialPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyAgentActivity> create(
            Provider<AgentMaterialPresenter> presenterProvider) {
        return new AgentActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MyAgentActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(MyAgentActivity instance) {
        // A presenter is taken from the provider on every call, so whether activities share one
        // depends on how the provider was built.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
