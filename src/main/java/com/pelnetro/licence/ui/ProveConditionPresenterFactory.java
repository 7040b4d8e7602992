/*
 * Builds ProveConditionPresenter instances for injection. get delegates to provideInstance, which
 * pulls a ProofApi from the stored provider. newInstance builds a presenter from a given ProofApi,
 * and create wraps a provider in a new factory.
 */
package com.pelnetro.licence.ui;

import api2.ProofApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProveConditionPresenterFactory implements Factory<ProveConditionPresenter> {

    private final Provider<ProofApi> repositoryProvider;

    public ProveConditionPresenterFactory(Provider<ProofApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ProveConditionPresenter get() {
        return provideInstance();
    }

    public static ProveConditionPresenter newInstance(ProofApi repository) {
        return new ProveConditionPresenter(repository);
    }

    public static ProveConditionPresenterFactory create(Provider<ProofApi> repositoryProvider) {
        return new ProveConditionPresenterFactory(repositoryProvider);
    }

    public ProveConditionPresenter provideInstance() {

        // The provider is pulled on every call, so each get returns a new presenter.
        return new ProveConditionPresenter(repositoryProvider.get());
    }
}
