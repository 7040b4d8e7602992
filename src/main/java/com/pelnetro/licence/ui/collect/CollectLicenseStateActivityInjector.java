/*
 * Sets the presenter on a CollectLicenseStateActivity during member injection. The constructor or
 * create stores the provider, and injectMembers forwards to injectActivity. injectActivity asks
 * the provider for a presenter and hands it, with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectLicenseStateActivityInjector
        implements MembersInjector<CollectLicenseStateActivity> {
    private final Provider<CollectLicenseStatePresenter> presenterProvider;

    public CollectLicenseStateActivityInjector(Provider<CollectLicenseStatePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CollectLicenseStateActivity> create(
            Provider<CollectLicenseStatePresenter> presenterProvider) {
        return new CollectLicenseStateActivityInjector(
                presenterProvider);
    }

    @Override
    public void injectMembers(CollectLicenseStateActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(CollectLicenseStateActivity instance) {
        // A presenter is fetched on every injection, so sharing depends on the provider's scope.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
