/*
 * Implements Dagger's members injection for BaseActivity by writing the provider's presenter into
 * the activity's presenter field each time inject runs. The static injectPresenter performs the
 * same write and is reused by the refresh-activity injector.
 */
package com.pelnetro.licence.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector<P extends ActivityPresenter>
        implements MembersInjector {

    private final Provider<P> presenterProvider;

    public ActivityMembersInjector(Provider<P> presenterProvider) {
       this.presenterProvider = presenterProvider;
    }

    public static <P extends ActivityPresenter> MembersInjector<BaseActivity<P>> create(Provider<P> presenterProvider) {
        return new com.pelnetro.licence.base.ActivityMembersInjector(presenterProvider);
    }

    public static <P extends ActivityPresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    public void inject(BaseActivity<P> instance) {
        instance.presenter = (this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object x0) {
        // The cast makes any argument that is not a BaseActivity fail with ClassCastException.
        this.inject((BaseActivity)x0);
    }
}
