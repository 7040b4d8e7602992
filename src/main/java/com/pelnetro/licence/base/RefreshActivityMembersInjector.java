/*
 * Implements Dagger's members injection for the refresh activity. It takes a presenter from the
 * provider and stores it through ActivityMembersInjector.injectPresenter, so the presenter lands
 * in the field that BaseActivity declares. This reuse compiles only because
 * BaseRefreshPullRecyclerActivity is a BaseActivity.
 */
package com.pelnetro.licence.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshActivityMembersInjector<P extends RefreshActivityPresenter>
        implements MembersInjector {

    private final Provider<P> presenterProvider;

    public RefreshActivityMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends RefreshActivityPresenter> MembersInjector<BaseRefreshPullRecyclerActivity<P>> create(Provider<P> presenterProvider) {
        return new RefreshActivityMembersInjector(presenterProvider);
    }

    public void inject(BaseRefreshPullRecyclerActivity<P> instance) {
        ActivityMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument of any other type fails the cast with ClassCastException.
        this.inject((BaseRefreshPullRecyclerActivity)instance);
    }
}
