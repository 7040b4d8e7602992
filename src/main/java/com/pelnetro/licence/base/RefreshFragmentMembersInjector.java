/*
 * Implements Dagger's members injection for the refresh fragment. It takes a presenter from the
 * provider and stores it through FragmentMembersInjector.injectPresenter, which writes the
 * presenter field of BaseFragment. This works only because BaseRefreshPullRecyclerFragment is a
 * BaseFragment.
 */
package com.pelnetro.licence.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshFragmentMembersInjector<P extends RefreshFragmentPresenter>
        implements MembersInjector {

    private final Provider<P> presenterProvider;

    public RefreshFragmentMembersInjector(Provider<P> presenterProvider) {
       this.presenterProvider = presenterProvider;
    }

    public static <P extends RefreshFragmentPresenter> MembersInjector<BaseRefreshPullRecyclerFragment<P>> create(Provider<P> presenterProvider) {
        return new RefreshFragmentMembersInjector(presenterProvider);
    }

    public void inject(BaseRefreshPullRecyclerFragment<P> instance) {
        FragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument of any other type fails the cast with ClassCastException.
        this.inject((BaseRefreshPullRecyclerFragment)instance);
    }
}
