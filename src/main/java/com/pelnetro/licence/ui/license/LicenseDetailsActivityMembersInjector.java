/*
 * Dagger members injector for LicenseDetailsActivity: injectMembers delegates to injectActivity,
 * which takes a presenter from the provider and passes it with the activity to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import dagger.MembersInjector;

import com.pelnetro.licence.base.ActivityMembersInjector;

import javax.inject.Provider;

public final class LicenseDetailsActivityMembersInjector implements MembersInjector<LicenseDetailsActivity> {
    private final Provider<LicenseDetailsPresenter> provider;

    public LicenseDetailsActivityMembersInjector(Provider<LicenseDetailsPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<LicenseDetailsActivity> create(Provider<LicenseDetailsPresenter> presenter) {
        return new LicenseDetailsActivityMembersInjector(presenter);
    }

    @Override
    public void injectMembers(LicenseDetailsActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(LicenseDetailsActivity instance) {
        // provider.get() is called on every injection, so whether each activity gets its own
        // presenter depends on the provider's scope.
        ActivityMembersInjector.injectPresenter(instance, provider.get());
    }
}
