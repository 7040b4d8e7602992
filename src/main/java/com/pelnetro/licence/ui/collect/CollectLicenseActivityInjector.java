/*
 * Sets the presenter on a CollectLicenseActivity during member injection. The constructor or
 * create stores the provider, and injectMembers forwards to injectActivity. injectActivity gets a
 * presenter from the provider and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectLicenseActivityInjector
        implements MembersInjector<CollectLicenseActivity> {

    private final Provider<CollectLicensePresenter> presenterProvider;

    public CollectLicenseActivityInjector(
            Provider<CollectLicensePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CollectLicenseActivity> create(
            Provider<CollectLicensePresenter> presenterProvider) {
        return new CollectLicenseActivityInjector(
                presenterProvider);
    }

    @Override
    public void injectMembers(CollectLicenseActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(CollectLicenseActivity instance) {
        // The provider is queried on every injection, so its scope decides whether activities
        // share a presenter.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
