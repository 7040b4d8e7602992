/*
 * Implements Dagger's members injection for BaseFragment by writing the provider's presenter into
 * the fragment's presenter field on each inject call. The static injectPresenter does the same
 * write and is reused by the refresh-fragment injector.
 */
package com.pelnetro.licence.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector<P extends FragmentPresenter>
        implements MembersInjector {

    private final Provider<P> presenterProvider;

    public FragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends FragmentPresenter> MembersInjector<BaseFragment<P>> create(Provider<P> presenterProvider) {
        return new FragmentMembersInjector(presenterProvider);
    }

    public static <P extends FragmentPresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    public void inject(BaseFragment<P> instance) {
        instance.presenter = this.presenterProvider.get();
    }

    @Override
    public void injectMembers(Object x0) {
        // The cast makes any argument that is not a BaseFragment fail with ClassCastException.
        this.inject((BaseFragment)x0);
    }
}
