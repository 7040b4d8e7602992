/*
 * Builds CollectLicenseStatePresenter instances for injection. get delegates to provideInstance,
 * which pulls a LicenseApi from the stored provider and constructs the presenter. newInstance
 * builds one from a given LicenseApi, and create wraps a provider.
 */
package com.pelnetro.licence.ui.collect;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectLicenseStatePresenterFactory implements Factory<CollectLicenseStatePresenter> {
    private final Provider<LicenseApi> repositoryProvider;

    public CollectLicenseStatePresenterFactory(Provider<LicenseApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CollectLicenseStatePresenter get() {
        return provideInstance();
    }

    public static CollectLicenseStatePresenter newInstance(LicenseApi repository) {
        return new CollectLicenseStatePresenter(repository);
    }

    public static CollectLicenseStatePresenterFactory create(Provider<LicenseApi> repositoryProvider) {
        return new CollectLicenseStatePresenterFactory(repositoryProvider);
    }

    public CollectLicenseStatePresenter provideInstance() {

        // The provider is pulled each call, so every get returns a new presenter.
        return new CollectLicenseStatePresenter(repositoryProvider.get());
    }
}
