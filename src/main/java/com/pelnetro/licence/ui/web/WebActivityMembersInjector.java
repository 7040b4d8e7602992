/*
 * Dagger members injector for WebActivity: each injectMembers call takes one WebPresenter from the
 * provider and passes it to ActivityMembersInjector.injectPresenter. Whether the presenter is
 * shared depends on the provider given to create.
 */
package com.pelnetro.licence.ui.web;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivityMembersInjector implements MembersInjector<WebActivity> {
    private final Provider<WebPresenter> presenterProvider;

    public WebActivityMembersInjector(Provider<WebPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WebActivity> create(Provider<WebPresenter> presenterProvider) {
        return new WebActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WebActivity instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(WebActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
